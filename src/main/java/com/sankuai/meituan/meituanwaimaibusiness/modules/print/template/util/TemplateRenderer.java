/*
 * Renders a Mustache-style template against a DataMap after first computing derived values that
 * the template declares. parseDefines reads lines beginning with #DEF from the block between
 * "{{!START" and "END}}" and splits each into a first operand, an operator and a second operand.
 * render stores each result in the data under a key such as price#mul#count, then compiles and
 * executes the template. equal and mul results go into every nested map that holds the first key,
 * as found by collectMatches. add and sub results go only into the top-level map, which is
 * modified in place.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.AppLogger;
import unnamed.AppLoggerFactory;
import unnamed.DataList;
import unnamed.DataMap;
import unnamed.TemplateEngine;

/**
 * Mustache渲染
 */
public class TemplateRenderer {

  public static ArrayList<HashMap<String, Object>> defineItems = new ArrayList();
  public static ArrayList<HashMap<String, Object>> defineCache = new ArrayList();

  private static AppLogger logger = AppLoggerFactory.getLogger(TemplateRenderer.class);

  public static String render(String templateIndex, DataMap data, int typeOrder) {
    String renderedTemplate = "";

    ArrayList<HashMap<String, Object>> defines = parseDefines(templateIndex);

    //生成自定义标签
    for (int i = 0; i < defines.size(); i++) {
          // Each entry returned by parseDefines carries all three keys, so these lookups find
          // values.
          String operType = defines.get(i).get("operType").toString();
          String operOne = defines.get(i).get("operOne").toString();
          String operTwo = defines.get(i).get("operTwo").toString();

          ArrayList<DataMap> matches;
          switch (DefineOperator.fromName(operType)){
            case equal:
              String preDef = operOne+"#equal#"+operTwo;
              matches = new ArrayList();
              collectMatches(data, operOne, operTwo, matches, false);
              for(int j = 0; j<matches.size(); j++){
                Object object =  matches.get(j).get(operOne);

                // Stored as a Boolean that is true only when the map's value, as a string, equals
                // operTwo; a missing value gives false. Example: status#equal#1 marks each map
                // whose status is 1 with status#equal#1 = true.
                boolean determine = object==null?false:object.toString().equals(operTwo);
                matches.get(j).putValue(preDef, determine);

              }
              break;
            case add:
              preDef = operOne+"#add#"+operTwo;
              // Reads operOne from the top-level map only and adds operTwo parsed as an int; a
              // non-numeric operTwo throws NumberFormatException out of render. Example:
              // count#add#1 with count 3 stores 4.
              int value = data.getIntValue(operOne);
              data.putValue(preDef, value+Integer.parseInt(operTwo));
              break;
            case mul:
              preDef = operOne+"#mul#"+operTwo;
              matches = new ArrayList();
              collectMatches(data, operOne, operTwo, matches, true);
              for(int j = 0; j<matches.size(); j++){
                // With determine true, only maps holding both operands were collected. Example:
                // price 12.5 times count 3 stores 37.5 under price#mul#count.
                double mul = matches.get(j).getDoubleValue(operOne)* matches.get(j).getDoubleValue(operTwo);
                // Rounds half-up to two places. new BigDecimal(double) uses the double's exact
                // binary value, so a product stored as 2.675 (just below it in binary) rounds to
                // 2.67.
                double newValue = new BigDecimal(mul).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                matches.get(j).putValue(preDef, newValue);
              }
              break;
            case sub:
              preDef = operOne+"#sub#"+operTwo;
              value = data.getIntValue(operOne);
              data.putValue(preDef, value-Integer.parseInt(operTwo));
              break;
          }

    }

    // The template is compiled on every call, after all derived keys are in place, so its tags can
    // refer to them.
    renderedTemplate =  TemplateEngine.compiler()
        .configure(true)
        .compile(templateIndex)
        .execute(data);

    return renderedTemplate;
  }

  private static ArrayList<HashMap<String,Object>> parseDefines(String templateIndex){
    ArrayList<HashMap<String,Object>> result = new ArrayList<>();
    try{
    // If either marker is missing, indexOf returns -1 and substring throws; the catch logs it, and
    // render continues with no definitions.
    int startIdx = templateIndex.indexOf("{{!START");
    int endIdx = templateIndex.indexOf("END}}");
    String[] lines = templateIndex.substring(startIdx, endIdx).split("\n");
      for(int i = 0; i < lines.length;i++){
        String line = lines[i].trim();
        if(line.startsWith("#DEF")){
          HashMap<String, Object> temp = new HashMap();
          // Keeps the text after #DEF, so "#DEF price#mul#count" stores "price#mul#count".
          temp.put("def",line.substring("#DEF".length()).trim());
          result.add(temp);
        }
      }
    }catch (Exception e){
      logger.error("初始化mostache自定义标签时出错：",e);
    }

    //生成自定义标签
    for (int i = 0; i < result.size(); i++) {
      String def = result.get(i).get("def").toString();

      // The first and last '#' split the definition: "price#mul#count" gives operand price,
      // operator mul and second operand count. A definition with no '#' makes these substring
      // calls throw out of render.
      int indexOf1 = def.indexOf("#");
      int lastIndexOf1 = def.lastIndexOf("#");
      String operType = def.substring(indexOf1+1,lastIndexOf1);
      String operOne =  def.substring(0,indexOf1);
      String operTwo = def.substring(lastIndexOf1+1);
      result.get(i).put("operType",operType);
      result.get(i).put("operOne",operOne);
      result.get(i).put("operTwo",operTwo);
    }

    return result;
  }

  /**
   * Walks the data depth-first through DataMap values and DataList elements, adding each map that
   * holds key and, when determine is true, also holds then. The walk continues into every value,
   * including matched maps, so nested matches are found too; any other value type ends that
   * branch.
   */
  private static void collectMatches(Object data, String key,String then, ArrayList<DataMap> matches, boolean determine){

    if(data instanceof DataMap){
      Set entries = ((DataMap) data).entrySet();
      Iterator ite = entries.iterator();
      while(ite.hasNext()){
        Map.Entry entry = (Map.Entry) ite.next();
        if(((String) entry.getKey())!=null&&((String) entry.getKey()).equals(key)){
          if(determine==false){
                matches.add((DataMap) data);
          }else if(((DataMap) data).containsKey(then)){
                matches.add((DataMap) data);
          }

        }
        collectMatches(entry.getValue(),key,then,matches,determine);

      }
    }else if(data instanceof DataList){
      for(int i =0; i<((DataList) data).size();i++){
        collectMatches(((DataList) data).get(i), key, then, matches,determine);
      }
    }

        return;
    }

}
