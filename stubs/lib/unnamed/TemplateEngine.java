/*
 * Stand-in for the template library's renamed entry point (a Mustache engine): it hands on to the
 * served JMustache. configure(true) sets it up for receipt text: no HTML escaping, and empty
 * strings and zero count as false in sections. A name missing from the data renders empty.
 */
package unnamed;

import com.samskivert.mustache.Mustache;

public final class TemplateEngine {
    public static Compiler compiler() {
        return new Compiler(Mustache.compiler().defaultValue(""));
    }

    public static final class Compiler {
        private final Mustache.Compiler compiler;

        Compiler(Mustache.Compiler compiler) {
            this.compiler = compiler;
        }

        public Compiler configure(boolean plainText) {
            return new Compiler(compiler.escapeHTML(!plainText).emptyStringIsFalse(plainText).zeroIsFalse(plainText));
        }

        public Template compile(String template) {
            return new Template(compiler.compile(template));
        }
    }

    public static final class Template {
        private final com.samskivert.mustache.Template template;

        Template(com.samskivert.mustache.Template template) {
            this.template = template;
        }

        public String execute(Object data) {
            return template.execute(data);
        }
    }
}
