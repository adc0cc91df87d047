/*
 * Checks ProcessLinks, which copies the .html and .htm files of a source tree into destdir under
 * the source folder's own name. It rewrites local links as javascript:reloadTOC calls and leaves
 * absolute, javascript: and parent-relative links as they are. A second run over an unchanged tree
 * processes nothing.
 */
package com.bea.help.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessLinksTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Captures everything ProcessLinks.main prints; System.out is restored in finally, so a
     * throwing main cannot leave later tests writing into this buffer.
     */
    static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            ProcessLinks.main(args);
        } finally {
            System.setOut(out);
        }
        return buf.toString();
    }

    /**
     * Creates missing parent folders first, so nested paths such as guide/intro.html can be
     * written directly.
     */
    static void write(File f, String s) throws Exception {
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), s);
    }

    @Test
    public void copiesHtmlTreeWithLocalLinksRewritten() throws Exception {
        // The output lands in dest/docs, under the last name of the source folder, not directly in
        // dest.
        File src = new File(tmp.getRoot(), "docs"), dest = new File(tmp.getRoot(), "out/new");
        write(new File(src, "guide/intro.html"), "<a href=\"a.html\">A</a> <A class=x HREF='#top'>T</A>"
            + " <a href=\"http://x.org/\">X</a> <a href=\"javascript:f()\">J</a> <a href=\"../core/index.html\">C</a>");
        write(new File(src, "b.htm"), "<p>b</p>");
        write(new File(src, "notes.txt"), "<a href=\"a.html\">");
        // Two files are counted, intro.html and b.htm; notes.txt is not copied even though it
        // holds a link.
        assertTrue(run(src.getPath(), dest.getPath()).contains(": 2 files processed"));
        // The quote style follows the attribute: href="a.html" gets reloadTOC('a.html') in single
        // quotes, while HREF='#top' gets double quotes and the anchor is resolved against the
        // page's folder as "../guide/intro.html#top".
        assertEquals("<a href=\"javascript:reloadTOC('a.html')\">A</a>"
            + " <A class=x HREF='javascript:reloadTOC(\"../guide/intro.html#top\")'>T</A>"
            + " <a href=\"http://x.org/\">X</a> <a href=\"javascript:f()\">J</a> <a href=\"../core/index.html\">C</a>",
            Files.readString(new File(dest, "docs/guide/intro.html").toPath()));
        assertEquals("<p>b</p>", Files.readString(new File(dest, "docs/b.htm").toPath()));
        assertFalse(new File(dest, "docs/notes.txt").exists());
        // up to date: skipped
        assertTrue(run(src.getPath(), dest.getPath()).contains(": 0 files processed"));
    }

    @Test
    public void printsUsageForOneArgument() {
        // Only one argument is given, so usage is printed instead of copying anything.
        assertTrue(run("docs").startsWith("Usage: java ProcessLinks srcdir destdir"));
    }
}
