/*
 * Connects tag evaluation to an evaluator supplied by the caller. It reads the function name and
 * the optional ADDITIONAL_PARAMS value from the incoming parameter map, copies the extra
 * parameters into a map keyed by strings, and passes both to the evaluator, handing the
 * evaluator's result to es.a. A malformed parameter map, or an exception from the evaluator,
 * produces es.f() instead.
 */
package com.google.tagmanager;

import com.google.analytics.containertag.common.FunctionType;
import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.HashMap;
import java.util.Map;

final class CustomFunctionCall extends as {
  public interface CustomEvaluator {
    Object evaluate(String functionName, Map<String, Object> parameters);
  }

  private static final String ADDITIONAL_PARAMS = Key.ADDITIONAL_PARAMS.toString();
  private static final String FUNCTION_CALL_NAME = Key.FUNCTION_CALL_NAME.toString();
  private static final String ID = FunctionType.FUNCTION_CALL.toString();

  private final CustomEvaluator evaluator;

  public CustomFunctionCall(CustomEvaluator evaluator) {
    super(ID, FUNCTION_CALL_NAME);
    this.evaluator = evaluator;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public Value a(Map<String, Value> parameters) {
    final String functionCallName = es.a(parameters.get(FUNCTION_CALL_NAME));
    final Map<String, Object> additionalParams = new HashMap<String, Object>();
    Value additionalParamsValue = parameters.get(ADDITIONAL_PARAMS);
    // When ADDITIONAL_PARAMS is absent, the evaluator still runs, but with an empty map.
    if (additionalParamsValue != null) {
      final Object originalAdditionalParams = es.f(additionalParamsValue);
      // If es.f does not yield a Map here, the call stops before the evaluator is reached.
      if (!(originalAdditionalParams instanceof Map)) {
        TagLog.logWarning("FunctionCallMacro: expected ADDITIONAL_PARAMS to be a map.");
        return es.f();
      }

      for (final Map.Entry<Object, Object> entry :
           ((Map<Object, Object>) originalAdditionalParams).entrySet()) {
        // Keys are turned into strings with toString, so two distinct keys with the same string
        // form collapse into one entry, and the later one in iteration order wins.
        additionalParams.put(entry.getKey().toString(), entry.getValue());
      }
    }
    // Any Exception thrown by the evaluator, or by es.a on its result, is caught and logged and
    // becomes es.f() rather than propagating.
    try {
      return es.a(evaluator.evaluate(functionCallName, additionalParams));
    } catch (Exception e) {
      TagLog.logWarning("Custom macro/tag " + functionCallName + " threw exception " +
          e.getMessage());
      return es.f();
    }
  }
}
