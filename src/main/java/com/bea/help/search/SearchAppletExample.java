package com.bea.help.search;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Plays the browser's part for SearchApplet: the applet sits in a frame on the page
 * HELPDIR/core/search.html, beside the index HELPDIR/index, and what its query returns is printed.
 * An applet needs a display, e.g. run under xvfb-run.
 */
public class SearchAppletExample implements AppletStub, AppletContext {

    private final SearchApplet applet = new SearchApplet();
    private final URL page;

    public SearchAppletExample(File helpDir) throws Exception {
        page = new File(helpDir.getAbsoluteFile(), "core/search.html").toURI().toURL();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.out.println("Usage: SearchAppletExample helpdir query");
            return;
        }
        System.out.println(new SearchAppletExample(new File(args[0])).query(args[1]));
    }

    /** Loads and starts the applet, returns what its query gives, then stops it. */
    public String query(String query) throws Exception {
        Frame frame = new Frame(applet.name);
        applet.setStub(this);
        frame.add(applet);
        applet.init();
        applet.start();
        try {
            return applet.query(query);
        } finally {
            applet.stop();
            applet.destroy();
            frame.dispose();
        }
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return page; }
    public URL getCodeBase() { return page; }
    public String getParameter(String name) { return null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return applet.name.equals(name) ? applet : null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(applet)); }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String target) { }
    public void showStatus(String status) { System.out.println(status); }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
