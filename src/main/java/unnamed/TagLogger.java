/*
 * Sends log output to Android's log under a tag chosen per logger name, and hooks
 * java.util.logging loggers to a logcat handler. Known names get a fixed tag from a table built
 * once at class load. Messages are split by line and into chunks before printing.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TagLogger {

   public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
   public static final Map tagNames;


   static {
      LinkedHashMap map = new LinkedHashMap();
      Package clientPackage = HttpClient2.class.getPackage();
      String packageName;
      if(clientPackage != null) {
         packageName = clientPackage.getName();
      } else {
         packageName = null;
      }

      // The package entry is added only when the class reports a package.
      if(packageName != null) {
         map.put(packageName, "OkHttp");
      }

      map.put(HttpClient2.class.getName(), "");
      map.put(Http2Connection.class.getName(), "");
      map.put(TaskScheduler.class.getName(), "okhttp.TaskRunner");
      map.put("okhttp3.mockwebserver.MockWebServer", "okhttp.MockWebServer");
      tagNames = MapUtils.copyOf(map);
   }

   public static void logMessage(String loggerName, int level, String message, Throwable throwable) {
      String tag = (String)tagNames.get(loggerName);
      if(tag == null) {
         // Names with no table entry use the logger name passed through StringUtils.truncate with
         // 23.
         tag = StringUtils.truncate(23, loggerName);
      }

      if(Log.isLoggable(tag, level)) {
         if(throwable != null) {
            message = new StringBuilder(message).append('\n').append(Log.getStackTraceString(throwable)).toString();
         }

         int length = message.length();
         int start = 0;

         // Each line is logged separately, split into chunks of at most 4000 characters.
         while(start < length) {
            int lineEnd = StringUtils.indexOf(message, '\n', start, 4);
            if(lineEnd == -1) {
               lineEnd = length;
            }

            // A 9000-character line with no newline prints as 4000, 4000 and 1000 characters.
            // After a line's last chunk, start moves one past the line end, skipping the newline.
            while(true) {
               int end = Math.min(lineEnd, start + 4000);
               Log.println(level, tag, message.substring(start, end));
               if(end >= lineEnd) {
                  start = end + 1;
                  break;
               }

               start = end;
            }
         }
      }

   }

   public static void configureLogger(String loggerName, String tag) {
      Logger logger = Logger.getLogger(loggerName);
      // The set's add succeeds only once per logger, so each logger is configured once. The set
      // also keeps a strong reference to every logger it holds.
      if(listeners.add(logger)) {
         logger.setUseParentHandlers(false);
         // Levels 3 and 4 are Android's debug and info. The logger gets FINE if debug is loggable
         // for the tag, INFO if only info is, and WARNING otherwise.
         logger.setLevel(Log.isLoggable(tag, 3) ? Level.FINE : Log.isLoggable(tag, 4) ? Level.INFO : Level.WARNING);
         logger.addHandler(LogcatHandler.INSTANCE);
      }
   }
}
