package privaza.xml.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static weblogic.ServerFixture.fetch;

import org.junit.Test;

public class XsltTagsTest {

  @Test
  public void examplePageTransformsEachCaseOnEveryRequest() throws Exception {
    String page = fetch("/xslt/example.jsp", null);
    assertTrue(page, page.contains("Books for <b>nobody</b>"));
    assertTrue(page, page.contains("Herman Melville: Moby-Dick"));
    assertTrue(page, page.contains("Books for <b>Ishmael</b>"));
    assertTrue(page, page.contains("<p>Greeting: Hello from the page</p>"));
    assertEquals(page, fetch("/xslt/example.jsp", null));
    String byPath = fetch("/xslt/example/xslt/books.xml", null);
    assertTrue(byPath, byPath.matches("(?s).*named by the path info</h2>\\s*<p>\\s*Books for <b>nobody</b>.*"));
    assertEquals(byPath, fetch("/xslt/example/xslt/books.xml", null));
  }

  @Test
  public void refusals() throws Exception {
    assertTrue(fetch("/xslt/example/WEB-INF/web.xml", null).contains("Invalid path: /WEB-INF/web.xml"));
    assertTrue(fetch("/xslt/example/xslt/../META-INF/x.xml", null).contains("Invalid path: /META-INF/x.xml"));
    assertTrue(fetch("/xslt/refused/outside.jsp", null).contains("JspException: Cannot set values outside of an xslt tag"));
    assertTrue(fetch("/xslt/refused/both.jsp", null).contains("JspException: You cannot specify a value and have a body"));
  }
}
