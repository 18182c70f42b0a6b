/*
 * Finds the provider-configuration files META-INF/services/<service name> visible to a class
 * loader and collects the class names they list. It then creates one instance of each class
 * through its no-argument constructor. File URLs are de-duplicated by their string form and class
 * names by a set. An IOException during enumeration keeps the names gathered so far, and any class
 * that fails to load or instantiate is skipped silently.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ServiceFinder {
   public static <T> Set<T> load(Class<T> service, ClassLoader classLoader) {
      if(classLoader == null) {
         // A null class loader yields an empty, immutable set rather than an exception.
         return Collections.emptySet();
      } else {
         Set<T> result = new HashSet();
         String serviceName = service.getName();
         String serviceFile = "META-INF/services/" + serviceName;
         Set<String> classNames = new HashSet();
         Set<String> loadedUrls = new HashSet<String>();

         try {
            Enumeration resources = classLoader.getResources(serviceFile);

            while(resources.hasMoreElements()) {
               URL url = (URL)resources.nextElement();
               if(!loadedUrls.contains(url.toString())) {
                  parseServiceFile(url, classNames);
                  loadedUrls.add(url.toString());
               }
            }
         } catch (IOException ignored) {
            ;
         }

         Iterator iterator = classNames.iterator();

         while(iterator.hasNext()) {
            String className = (String)iterator.next();

            try {
               Class serviceClass = classLoader.loadClass(className);
               // newInstance needs an accessible no-argument constructor; the result is a HashSet,
               // so instances are kept according to their equals and hashCode, and the order is
               // not kept.
               result.add((T) serviceClass.newInstance());
            } catch (Exception ignored) {
               ;
            }
         }

         return result;
      }
   }

   private static void parseServiceFile(URL url, Set<String> classNames) throws IOException {
      InputStream in = null;
      BufferedReader r = null;

      try {
         in = url.openStream();
         r = new BufferedReader(new InputStreamReader(in, "utf-8"));

         String message;
         while((message = r.readLine()) != null) {
            // strip '#' comments
            int index = message.indexOf(35);
            if(index >= 0) {
               message = message.substring(0, index);
            }

            // Blank lines and lines holding only a comment become empty after trimming and are
            // skipped; a duplicate name collapses in the set.
            message = message.trim();
            if(message.length() != 0) {
               classNames.add(message);
            }
         }

      } finally {
         // The reader is closed before the stream it wraps, and both calls run even when reading
         // throws.
         IoUtils.closeQuietly(r);
         IoUtils.closeQuietly(in);
      }
   }
}
