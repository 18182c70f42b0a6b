/*
 * Encodes a map of fields into form-encoded bytes once, when constructed. Since the body is a
 * ByteArrayInputStream it supports mark, so a reader can reset it and send the same body again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form as a request body stream: "name=value&..." URL-encoded in UTF-8.
 */
final class FormBody extends ByteArrayInputStream {

    FormBody(Map<String, String> fields) {
        // encode runs before the superclass constructor stores the buffer, because it is the
        // argument to super.
        super(encode(fields));
    }

    private static byte[] encode(Map<String, String> fields) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Pairs follow the map's iteration order. URLEncoder turns a space into '+' and
                // escapes reserved characters, so {"a b": "c&d"} gives "a+b=c%26d".
                form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            return form.toString().getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }
}
