package com.bea.help.search;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import com.bea.help.index.IndexHtml;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** IndexHtml builds web/index from web/docs (and web/more, added), SearchHtml and SearchApplet query it. */
public class HelpSearchTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static File web;
    static String out;

    static void page(String path, String title, String text) throws Exception {
        File f = new File(web, path);
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), "<html><head><title>" + title + "</title></head><body>" + text + "</body></html>");
    }

    @BeforeClass
    public static void buildIndex() throws Exception {
        System.setProperty("BEA_HOME", tmp.getRoot().getPath());
        web = tmp.newFolder("web");
        page("docs/a.html", "Java Page", "All about <b>java</b>, foo bar");
        page("docs/guide/b.htm", "Both", "java jsp");
        page("docs/core/c.html", "Core", "java corepage");
        page("more/d.html", "JSP only", "jsp pages");
        Files.writeString(new File(web, "docs/notes.txt").toPath(), "java");
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            IndexHtml.main(new String[] {web.getPath(), web.getPath() + "/docs", "true"});
            IndexHtml.main(new String[] {web.getPath(), web.getPath() + "/more", "false"});
            IndexHtml.main(new String[] {web.getPath(), web.getPath() + "/none", "false"});
        } finally {
            System.setOut(stdout);
        }
        out = buf.toString();
    }

    static String titles(String query) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (SearchHit hit : new SearchHtml().query(new File(web, "index").toURI().toURL(), query, Locale.ENGLISH)) {
            sb.append(hit.getTitle()).append(' ').append(hit.getUrl()).append(' ').append(hit.getArea()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void indexHtmlIndexesPagesAndSkipsCoreFolders() throws Exception {
        assertTrue(out, out.contains("indexed 2 of 5 entries") && out.contains("indexed 1 of 1 entries"));
        assertTrue(out, out.contains(" excluding " + web.getPath() + "/docs/core"));
        assertTrue(out, out.contains("/none' does not exist, skipping"));
        assertEquals("Java Page /docs/a.html docs;", titles("foo"));
        assertEquals("", titles("corepage"));
    }

    @Test
    public void operatorsInAnyCase() throws Exception {
        assertEquals("Both /docs/guide/b.htm guide;", titles("java jsp"));
        assertEquals("Both /docs/guide/b.htm guide;", titles("java and jsp"));
        assertEquals(3, titles("java or jsp").split(";").length);
        assertEquals("Java Page /docs/a.html docs;", titles("java not jsp"));
    }

    @Test
    public void unknownFieldPrefixesAreQuoted() throws Exception {
        assertEquals("Java Page /docs/a.html docs;", titles("foo:bar"));
        assertEquals("Both /docs/guide/b.htm guide;", titles("title:both"));
        assertEquals("JSP only /more/d.html more;", titles("area:more"));
    }

    @Test
    public void searchAppletExample() throws Exception {
        assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
        SearchAppletExample browser = new SearchAppletExample(web);
        assertEquals("/docs/guide/b.htm%entry%/docs/a.html%group%Both%entry%Java Page", browser.query("java"));
        assertEquals("", new SearchAppletExample(web).query("nowhere"));
    }
}
