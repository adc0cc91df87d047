/*
 * Builds a temporary help tree once for the class: four pages and a text file under web/docs and
 * web/more, indexed by three IndexHtml.main runs whose standard output is captured in out. Most
 * tests query an index through titles(), which runs SearchHtml on it. Others drive the indexer
 * directly, host the applet, or count open file descriptors.
 */
package com.bea.help.search;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import com.bea.help.index.IndexHtml;
import com.bea.help.util.HelpPathEntry;
import com.bea.help.util.HelpUtil;
import com.sun.management.UnixOperatingSystemMXBean;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.CRC32;

import org.apache.lucene.queryParser.ParseException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** IndexHtml builds web/index from web/docs (and web/more, added), SearchHtml and SearchApplet query it. */
public class HelpSearchTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static File web;
    static String out;

    /**
     * Writes a minimal HTML page with the given title and body text, creating parent folders as
     * needed.
     */
    static void page(String path, String title, String text) throws Exception {
        File f = new File(web, path);
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), "<html><head><title>" + title + "</title></head><body>" + text + "</body></html>");
    }

    @BeforeClass
    public static void buildIndex() throws Exception {
        // buildIndex sets BEA_HOME here; indexHtmlRunsWithoutBeaHome starts a fresh JVM that lacks
        // this property.
        System.setProperty("BEA_HOME", tmp.getRoot().getPath());
        web = tmp.newFolder("web");
        page("docs/a.html", "Java Page", "All about <b>java</b>, foo bar");
        page("docs/guide/b.htm", "Both", "java jsp");
        page("docs/core/c.html", "Core", "java corepage");
        page("more/d.html", "JSP only", "jsp pages");
        // A text file under docs; the three hits for java or jsp show that it is not indexed.
        Files.writeString(new File(web, "docs/notes.txt").toPath(), "java");
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            // Only the first run passes true. The later runs pass false, and their pages join the
            // same index, as the hits for more/d.html show.
            IndexHtml.main(new String[] {web.getPath(), web.getPath() + "/docs", "true"});
            IndexHtml.main(new String[] {web.getPath(), web.getPath() + "/more", "false"});
            IndexHtml.main(new String[] {web.getPath(), web.getPath() + "/none", "false"});
        } finally {
            System.setOut(stdout);
        }
        out = buf.toString();
    }

    static String titles(String query) throws Exception {
        return titles(web, query);
    }

    static String titles(File help, String query) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Each hit becomes title, url and area separated by spaces and ended by a semicolon, for
        // example Both /docs/guide/b.htm guide; no hits give an empty string.
        for (SearchHit hit : new SearchHtml().query(new File(help, "index").toURI().toURL(), query, Locale.ENGLISH)) {
            sb.append(hit.getTitle()).append(' ').append(hit.getUrl()).append(' ').append(hit.getArea()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void indexHtmlIndexesPagesAndSkipsCoreFolders() throws Exception {
        // From docs only a.html and b.htm are indexed, with core excluded; the single page under
        // more is indexed too.
        assertTrue(out, out.contains("indexed 2 of 5 entries") && out.contains("indexed 1 of 1 entries"));
        assertTrue(out, out.contains(" excluding " + web.getPath() + "/docs/core"));
        assertTrue(out, out.contains("/none' does not exist, skipping"));
        // foo appears only in a.html, whose area docs is the folder that holds the page.
        assertEquals("Java Page /docs/a.html docs;", titles("foo"));
        // corepage is found only in docs/core/c.html, so no hit confirms that folder was excluded.
        assertEquals("", titles("corepage"));
    }

    @Test
    public void indexHtmlRunsWithoutBeaHome() throws Exception {
        // A separate JVM on the same class path, without the BEA_HOME property set in buildIndex;
        // its error stream is merged into the output read below.
        Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            IndexHtml.class.getName(), tmp.newFolder("nohome").getPath(), web + "/more", "true").redirectErrorStream(true).start();
        String out = new String(run.getInputStream().readAllBytes());
        assertTrue(out, out.contains("indexed 1 of 1 entries"));
    }

    @Test
    public void indexerOfACallerLeavesClosingToIt() throws Exception {
        File help = tmp.newFolder("caller");
        IndexHtml indexer = new IndexHtml(false, help.toURI(), true);
        indexer.indexDirList(new ArrayList(List.of(new File(web, "more").toURI().toURL())));
        indexer.indexDirectory(web + "/docs/guide");
        indexer.closeIndex();
        // Urls are relative to the caller's help folder, so pages under web show as ../web/...;
        // the more page comes before the guide page.
        assertEquals("JSP only ../web/more/d.html more;Both ../web/docs/guide/b.htm guide;", titles(help, "jsp"));
        assertNull(new HelpPathEntry().getFullPath(HelpUtil.VAL_HELP_MODE_LOCAL, null));
    }

    @Test
    public void jarPageWithACharacterAcrossTwoReads() throws Exception {
        byte[] page = ("<title>Jar</title>" + "x ".repeat(32807) + "café").getBytes(StandardCharsets.UTF_8);  // é: bytes 65635-65636, across two reads
        File jar = new File(tmp.getRoot(), "pages.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            JarEntry entry = new JarEntry("j.html");
            CRC32 crc = new CRC32();
            crc.update(page);
            // A STORED entry must have its size and CRC set before it is written, and its bytes
            // then lie in the jar uncompressed.
            entry.setMethod(JarEntry.STORED);
            entry.setSize(page.length);
            entry.setCrc(crc.getValue());
            out.putNextEntry(entry);
            out.write(page);
        }
        File help = tmp.newFolder("jarhelp");
        IndexHtml indexer = new IndexHtml(false, help.toURI(), true);
        indexer.indexJar(jar.getPath());
        indexer.closeIndex();
        // A match for café shows that é was decoded whole, although its two bytes arrive in
        // separate reads.
        assertTrue(titles(help, "café").startsWith("Jar "));
    }

    @Test
    public void failedSearchesReleaseTheIndex() throws Exception {
        // This bean exists only on Unix-like systems; elsewhere the cast fails.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long open = os.getOpenFileDescriptorCount();
        for (int i = 0; i < 20; i++) {
            // java and ends in a dangling operator, so parsing throws, and each failed search must
            // release the index it opened.
            assertThrows(ParseException.class, () -> titles("java and"));
        }
        // Allows 10 descriptors for unrelated opens; leaking one per failed search, 20 in all,
        // would exceed that.
        assertTrue(os.getOpenFileDescriptorCount() < open + 10);
    }

    @Test
    public void operatorsInAnyCase() throws Exception {
        // Plain terms must all match, so java jsp finds only b.htm, the page holding both words.
        assertEquals("Both /docs/guide/b.htm guide;", titles("java jsp"));
        // Lower-case and, or and not act as operators: and gives the same hit as above, or gives
        // the 3 pages holding either word, and not leaves only a.html.
        assertEquals("Both /docs/guide/b.htm guide;", titles("java and jsp"));
        assertEquals(3, titles("java or jsp").split(";").length);
        assertEquals("Java Page /docs/a.html docs;", titles("java not jsp"));
    }

    @Test
    public void unknownFieldPrefixesAreQuoted() throws Exception {
        // foo:bar names no known field, so it is searched as text and matches a.html, whose body
        // holds foo bar.
        assertEquals("Java Page /docs/a.html docs;", titles("foo:bar"));
        // title and area are known fields, so these prefixes limit the match to that field.
        assertEquals("Both /docs/guide/b.htm guide;", titles("title:both"));
        assertEquals("JSP only /more/d.html more;", titles("area:more"));
    }

    @Test
    public void searchAppletExample() throws Exception {
        // Skipped when headless, because the applet needs a display.
        assumeFalse("needs a display (xvfb-run)", GraphicsEnvironment.isHeadless());
        SearchAppletExample browser = new SearchAppletExample(web);
        // The applet's reply lists the urls, then the titles: %group% separates the two lists and
        // %entry% separates the items, with b.htm before a.html in both.
        assertEquals("/docs/guide/b.htm%entry%/docs/a.html%group%Both%entry%Java Page", browser.query("java"));
        // No hit gives an empty reply; a fresh host is used because query stops and destroys its
        // applet.
        assertEquals("", new SearchAppletExample(web).query("nowhere"));
    }
}
