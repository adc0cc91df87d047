/*
 * Runs the `SSLClient` HTTP and HTTPS test from inside a servlet with fixed local host, ports and
 * URI. It writes the client's text report into an HTML page.
 */
package examples.security.sslclient;

import examples.common.utils.ExampleUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Tests a servlet module's use of the SSL Client libraries.
 */
public class SSLClientServlet extends HttpServlet {
            
	public void service(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		response.setContentType("text/html");
		// Both headers ask clients not to cache, so each reload reruns the connection test.
		response.setHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache");
		ServletOutputStream ps = response.getOutputStream();		

		ps.println(ExampleUtils.returnHtmlHeader("SSL Client Test"));
		ps.println("<br><hr>");
		try {			            
			ps.println("<h4>WLS SSL Client Classes</h4><br>");			
            ps.println("java SSLClient wls localhost 7001 7002 /examplesWebApp/SnoopServlet.jsp<br>");
			// `SSLClient` writes plain text with tabs and newlines, so it is wrapped in `pre` to
			// keep its layout.
			ps.println("<pre>");	
			new SSLClient().wlsURLConnect("localhost","7001","7002","/examplesWebApp/SnoopServlet.jsp",ps);
			ps.println("</pre><br><hr><br>");

		} catch (Exception e) {
			ps.println(ExampleUtils.getExceptionString(e));
		} finally {
			// Runs even after an exception, so the page always gets its footer.
			ps.println(ExampleUtils.returnHtmlFooter());
		}
    }

}
