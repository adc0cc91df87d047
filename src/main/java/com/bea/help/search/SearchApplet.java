/*
 * Runs a help-index search from an applet and packs the hits into one delimited string for the
 * hosting page. query derives the help root from the applet's document base and passes the index
 * location and the applet's locale to SearchHtml.query. It then joins the returned hits' URLs and
 * titles into the result. The lifecycle methods do nothing beyond console output.
 */
package com.bea.help.search;

import java.applet.Applet;
import java.net.URL;
import java.security.AccessControlException;
import java.util.Locale;

public class SearchApplet extends Applet {
    public String name = "SearchApplet";

    public SearchApplet() {
    }

    public void init() {
    }

    public void start() {
        System.out.println("START +++++");
    }

    public void stop() {
    }

    public void destroy() {
        System.out.println("destroy");
    }

    /**
     * Returns the URLs and titles as two %entry%-separated lists joined by %group%, so hits
     * a.html/A and b.html/B give a.html%entry%b.html%group%A%entry%B. A null or empty query, no
     * hits, or any exception yields an empty string, because outputString is set only after the
     * loop finishes.
     */
    public String query(String query) throws Exception {
        System.out.println("QUERY +++++");
        Locale locale = getLocale();
        String outputString = "";
        SearchHit[] searchHits = null;
        StringBuffer titleBuf = new StringBuffer();
        StringBuffer urlBuf = new StringBuffer();
        StringBuffer areaBuf = new StringBuffer();

        String queryStringIn = query;
        if (queryStringIn != null && queryStringIn.length() >= 1) {
            try {
	                SearchHtml searchHtml = new SearchHtml();
                    
                    URL documentURL = getDocumentBase();
                    // Cuts the document base at its last /core/ so the index is found beside core:
                    // file:/help/core/search.html gives file:/help and the index URL
                    // file:/help/index. With no /core/ in the URL, substring throws and the
                    // generic catch leaves the result empty.
                    String documentBase = documentURL.toString().substring(0, documentURL.toString().lastIndexOf("/core/"));
                    System.out.println("SearchServlet: performing query" + documentBase);
                    searchHits = searchHtml.query(new URL(documentBase + "/index"), queryStringIn, locale);
                    if (searchHits.length > 0) {
                        System.out.println("SearchServlet: query complete - " + searchHits.length + " results");

                        // HTMLizing the search hits
                        urlBuf = new StringBuffer(searchHits.length);
                        titleBuf = new StringBuffer(searchHits.length);
                        areaBuf = new StringBuffer(searchHits.length);
                        System.out.println("SearchServlet: storing results");

                        for (int i = 0; i < searchHits.length; i++) {
                            urlBuf.append(searchHits[i].getUrl());
                            System.out.println("URL that is retrieved _____  " + searchHits[i].getUrl());
                            // The separator goes only between entries, so n hits give n-1 markers
                            // in each list and the two lists stay aligned by position.
                            if (i < searchHits.length - 1) {
                                urlBuf.append("%entry%");
                            }
                            titleBuf.append(searchHits[i].getTitle());
                            if (i < searchHits.length - 1) {
                                titleBuf.append("%entry%");
                            }
                        }

		                outputString = urlBuf.toString() + "%group%" + titleBuf.toString();
                    } else {
                        System.out.println("SearchApplet: query complete, no topics found");
                        this.showStatus("SearchApplet: no topics found");
                    }
	                
            } catch (AccessControlException ex) {
                System.out.println("SearchApplet.queryToHtml: AccessControlException");
                System.out.println("   " + ex.toString());
                System.out.println("   Permission:" + ex.getPermission().toString());
                ex.printStackTrace();
            } catch (Exception ex) {
                System.out.println("SearchApplet.queryToHtml: Exception");
                System.out.println("   " + ex.toString());
                ex.printStackTrace();
            }
            return outputString;
        } else {
            return "";
        }
    }

}          // end class
