package examples.common.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * HTML helpers shared by the example servlets.
 */
public class ExampleUtils {

  /** The opening of an example page, with its title. */
  public static String returnHtmlHeader(String title) {
    return "<html><head><title>" + encodeXSS(title) + "</title></head><body>\n<h2>"
      + encodeXSS(title) + "</h2>";
  }

  /** The closing of an example page. */
  public static String returnHtmlFooter() {
    return "</body></html>";
  }

  /** Escapes the characters that HTML reads as markup. */
  public static String encodeXSS(String text) {
    if (text == null) return null;
    StringBuilder sb = new StringBuilder(text.length());
    for (char c : text.toCharArray()) {
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /** The stack trace of an exception, as text. */
  public static String getExceptionString(Throwable e) {
    StringWriter sw = new StringWriter();
    e.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }
}
