/*
 * Tests the search servlet end to end. It writes two small HTML pages into a temporary folder and
 * indexes them with IndexHtml. It then layers that folder over the running web app's resources so
 * the servlet can read both the index and the pages. Finally it checks the result links for an
 * "or" query, a plain two-word query, a query with no matches and an empty query.
 */
package com.bea.help.search;

import static org.junit.Assert.*;

import com.bea.help.index.IndexHtml;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weblogic.ServerFixture;

public class SearchServletTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsThePagesThatHoldTheWords() throws Exception {
        File help = tmp.getRoot();
        new File(help, "docs").mkdir();
        Files.writeString(new File(help, "docs/a.html").toPath(), "<title>Java Page</title>java");
        Files.writeString(new File(help, "docs/b.html").toPath(), "<title>Both</title>java jsp");
        // System.setProperty is JVM-wide, so BEA_HOME keeps pointing at this temporary folder for
        // any later test in the same JVM.
        System.setProperty("BEA_HOME", help.getPath());
        IndexHtml.main(new String[] {help.getPath(), help + "/docs", "true"});
        // The web app, restarted, sees the temporary folder and its /index beside its own files.
        WebAppContext webApp = ServerFixture.server().getWebApp();
        Resource base = webApp.getBaseResource();
        // The base resource is replaced only while the context is stopped; the temporary folder is
        // placed first in the collection, so its files are found before the app's own.
        webApp.stop();
        webApp.setBaseResource(new ResourceCollection(Resource.newResource(help), base));
        webApp.start();
        // "java+or+jsp" is the form-encoded query "java or jsp"; both pages contain java, so both
        // links are expected.
        String both = ServerFixture.fetch("/SearchServlet", "queryStringIn=java+or+jsp");
        assertTrue(both, both.contains("<a href=\"/examplesWebApp/docs/a.html\">Java Page</a>")
            && both.contains("<a href=\"/examplesWebApp/docs/b.html\">Both</a>"));
        // Without "or", both words are required, and only b.html holds jsp, so the a.html title
        // must be absent.
        assertFalse(ServerFixture.fetch("/SearchServlet", "queryStringIn=java+jsp").contains("Java Page"));
        assertTrue(ServerFixture.fetch("/SearchServlet", "queryStringIn=nowhere").contains("No topics found."));
        assertEquals("", ServerFixture.fetch("/SearchServlet", "queryStringIn="));
    }
}
