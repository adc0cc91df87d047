package com.bea.help.html;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * Makes the Lucene Document of an HTML page, with the fields that SearchHtml reads: title,
 * contents (the page's text, indexed but not stored), url and area (the name of the folder that
 * holds the page).
 */
public class HTMLDocument
{
  public static Document Document(Reader reader, String uri) throws IOException, InterruptedException
  {
    final StringBuffer title = new StringBuffer();
    final StringBuffer text = new StringBuffer();
    new ParserDelegator().parse(reader, new HTMLEditorKit.ParserCallback() {
      private boolean inTitle = false;
      public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
        inTitle |= t == HTML.Tag.TITLE;
      }
      public void handleEndTag(HTML.Tag t, int pos) {
        inTitle &= t != HTML.Tag.TITLE;
      }
      public void handleText(char[] data, int pos) {
        (inTitle ? title : text).append(data).append(' ');
      }
    }, true);
    String folder = uri.substring(0, Math.max(uri.lastIndexOf('/'), 0));
    Document doc = new Document();
    doc.add(Field.Text("title", title.toString().trim()));
    doc.add(Field.UnStored("contents", text.toString()));
    doc.add(Field.Text("url", uri));
    doc.add(Field.Text("area", folder.substring(folder.lastIndexOf('/') + 1)));
    return doc;
  }
}
