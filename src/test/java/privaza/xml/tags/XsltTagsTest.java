/*
 * Tests the XSLT JSP tags in two ways: through pages of the running examples web app fetched over
 * HTTP, and by driving the tag handlers directly on a page context built by Jasper's
 * JspFactoryImpl. The direct test reuses one set of handler objects for two passes, as a pooling
 * container would, so state left from the first pass would show in the second output. The page
 * context sits on dynamic proxies that answer only the servlet methods named in a map.
 */
package privaza.xml.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static weblogic.ServerFixture.fetch;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

import weblogic.servlet.internal.ServletRequestImpl;

public class XsltTagsTest {

  @Test
  public void examplePageTransformsEachCaseOnEveryRequest() throws Exception {
    String page = fetch("/xslt/example.jsp", null);
    assertTrue(page, page.contains("Books for <b>nobody</b>"));
    assertTrue(page, page.contains("Herman Melville: Moby-Dick"));
    assertTrue(page, page.contains("Books for <b>Ishmael</b>"));
    assertTrue(page, page.contains("<p>Greeting: Hello from the page</p>"));
    // A second fetch must give identical text, so each request repeats the transformation with
    // nothing carried over.
    assertEquals(page, fetch("/xslt/example.jsp", null));
    String byPath = fetch("/xslt/example/xslt/books.xml", null);
    // (?s) lets .* match across line breaks in the page.
    assertTrue(byPath, byPath.matches("(?s).*named by the path info</h2>\\s*<p>\\s*Books for <b>nobody</b>.*"));
    assertEquals(byPath, fetch("/xslt/example/xslt/books.xml", null));
    assertTrue(fetch("/xslt/query.jsp", null).contains("Herman Melville: Moby-Dick"));
  }

  @Test
  public void refusals() throws Exception {
    assertTrue(fetch("/xslt/example/WEB-INF/web.xml", null).contains("Invalid path: /WEB-INF/web.xml"));
    // The .. segment is resolved before the check, so the refusal names /META-INF/x.xml.
    assertTrue(fetch("/xslt/example/xslt/../META-INF/x.xml", null).contains("Invalid path: /META-INF/x.xml"));
    assertTrue(fetch("/xslt/refused/outside.jsp", null).contains("JspException: Cannot set values outside of an xslt tag"));
    assertTrue(fetch("/xslt/refused/both.jsp", null).contains("JspException: You cannot specify a value and have a body"));
    String notFound = fetch("/xslt/refused/notfound.jsp", null);
    assertTrue(notFound, notFound.contains("JspException: Problems chaining: javax.servlet.ServletException: /xslt/refused/gone.jsp answered status 404"));
  }

  /** The tags as a container that pools tag handlers runs them: the same handlers for each use, no release between. */
  @Test
  public void pooledHandlersTakeEachUseAfresh() throws Exception {
    StringWriter out = new StringWriter();
    PageContext page = pageContext(out);
    XsltTag xslt = new XsltTag();
    SetParameterTag parameter = new SetParameterTag();
    SetOutputParameterTag output = new SetOutputParameterTag();
    SetAttributeTag attribute = new SetAttributeTag();
    // Two passes with different reader values: the output [Ishmael][Queequeg] shows that the first
    // pass's parameter did not stick to the reused handlers.
    for (String reader : new String[] {"Ishmael", "Queequeg"}) {
      xslt.setPageContext(page);
      xslt.doStartTag();
      parameter.setName("reader");
      use(page, parameter, xslt, reader);
      output.setName(OutputKeys.OMIT_XML_DECLARATION);
      use(page, output, xslt, "yes");
      attribute.setName(XMLConstants.ACCESS_EXTERNAL_STYLESHEET);
      use(page, attribute, xslt, "all");
      use(page, new XsltStylesheetTag(), xslt, "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
          + "<xsl:param name='reader'/><xsl:template match='/'>[<xsl:value-of select='$reader'/>]</xsl:template></xsl:stylesheet>");
      // The document names its own stylesheet, with a space before the end of the instruction
      use(page, new XsltXmlTag(), xslt, "<?xml-stylesheet type='text/xsl' href='/xslt/books.xsl' ?><books/>");
      // The expected [reader] output comes from the inline stylesheet, even though the document
      // names /xslt/books.xsl itself.
      xslt.doAfterBody();
      xslt.doEndTag();
    }
    // The page writer buffers 8192 chars, so nothing reaches out until this flush.
    page.getOut().flush();
    assertEquals("[Ishmael][Queequeg]", out.toString());
  }

  /**
   * Runs one child tag through the body-tag lifecycle in container order: start, push a body
   * buffer holding the text, hand it over, init and after body, pop, then end.
   */
  private static void use(PageContext page, BodyTagSupport tag, XsltTag parent, String body) throws Exception {
    tag.setPageContext(page);
    tag.setParent(parent);
    tag.doStartTag();
    BodyContent content = page.pushBody();
    content.write(body);
    tag.setBodyContent(content);
    tag.doInitBody();
    tag.doAfterBody();
    page.popBody();
    tag.doEndTag();
  }

  /** The container's page context on a request and response that answer only what the tags ask; the page writes to out. */
  private static PageContext pageContext(StringWriter out) {
    // Each proxy returns the mapped value for a method name and null otherwise, so the response's
    // writer is the only path by which output leaves the page.
    ServletContext context = fake(ServletContext.class, Map.of());
    ServletConfig config = fake(ServletConfig.class, Map.of("getServletContext", context));
    return new JspFactoryImpl().getPageContext(fake(Servlet.class, Map.of("getServletConfig", config)),
        new ServletRequestImpl(fake(HttpServletRequest.class, Map.of())),
        fake(HttpServletResponse.class, Map.of("getWriter", new PrintWriter(out))), null, false, 8192, true);
  }

  private static <T> T fake(Class<T> type, Map<String, Object> answers) {
    // Answers by method name alone and ignores arguments; an unmapped method gives null, which a
    // primitive return type turns into a NullPointerException.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> answers.get(m.getName())));
  }
}
