package privaza.xml.tags;

import java.io.ByteArrayInputStream;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Registers a stylesheet with the enclosing xslt tag, either by URI or from
 * the tag body, optionally for a given media.
**/
public class XsltStylesheetTag extends BodyTagSupport {
    private String media;
    private String uri;

    // Verbose stuff for debugging
    private final static boolean verbose = false;

    public String getMedia () { return media; }
    public void setMedia (String media) { this.media = media; }

    public String getUri () { return uri; }

    /**
     * A URI to the XSL file.
     * May ONLY be set #OR# have tag body
     */
    public void setUri (String uri) { this.uri = uri; }

    public int doEndTag() throws JspException {
        XsltTag stag = (XsltTag) findAncestorWithClass(this, XsltTag.class);
        if (stag == null) {
            throw new JspException("This tag can only be used inside an xslt tag");
        }
        if (uri != null) {
            if (getMedia() == null)
                stag.setDefault(uri);
            else
                stag.putXslURI(getMedia(), uri);
        }
        else {
            ByteArrayInputStream in = 
                new ByteArrayInputStream(getBodyContent().getString().trim().getBytes());
            if (getMedia() == null)
                stag.setDefaultXslIs(in);
              else
                stag.putXslIs(getMedia(), in);
        }
        return EVAL_PAGE;
    }


    public void release() {
        media = null;
        uri = null;
    }

}
