package com.bea.help.search;

import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Lucene Search Servlet.
 */

public class SearchServlet extends HttpServlet {
	
    public SearchServlet() {
    }

    /**
     * Stores the SearchHit array in request attribute "searchHits" and forwards to
     * /core/result.jsp. A missing or empty queryStringIn returns without writing anything.
     * A failed search is printed and answered with status 500, and nothing is forwarded.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) {

        Locale locale = request.getLocale();

        String queryStringIn = request.getParameter("queryStringIn");
        if (queryStringIn != null && queryStringIn.length() >= 1) {
            try {

                    // set the request attribute, which is to be retrieved by jsp result.jsp
		            request.setAttribute("searchHits", new SearchHtml().query(getServletContext().getResource("/index"), queryStringIn, locale));

                    String forward = "/core/result.jsp";

                    RequestDispatcher rd = getServletContext().getRequestDispatcher(forward);
                    try {
                        rd.forward(request, response);          // forward it to result.jsp
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
            } catch (Exception ex) {
                ex.printStackTrace();
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } else {
            return;
        }
    }          // end doPost

  }          // end class
