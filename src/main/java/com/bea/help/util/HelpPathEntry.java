package com.bea.help.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

/**
 * HelpPathEntry is a representation of a help path entry. Covers online and local paths
 * for the entry and converts between the two forms.
 */

public class HelpPathEntry
{
  // the constants for distinguishing intenal/external links
  private boolean _forceLocal = false;   

  private URL      _url         = null;    // online path
  private URI      _parent      = null;    // offline path
  private String   _locale      = null;    // optional locale override
  private String   _directory   = null;    // optional directory suffix (flare)

  /**
   * Constructor
   */
  public HelpPathEntry() 
  {
    _url         = null;
    _parent      = null;
    _locale      = null;
    _directory   = null;
    _forceLocal  = false;
  }

  /**
   * Constructor
   */
  public HelpPathEntry(URL url, URI parent, String locale, String directory, boolean forceLocal) 
  {
    _url         = url;
    _parent      = parent;
    _locale      = locale;
    _directory   = directory;
    _forceLocal  = forceLocal;
  }

  /**
   * create hash for the url in the path
   */
  public String getHash()
  {
    // Joins url, parent, locale and directory with ":", writing "0" for each null, and ends with 1
    // or 0 for forceLocal. For example, setting only locale "ja" gives "0:0:ja:0:0".
    StringBuffer sb = new StringBuffer();
    if ( _url != null ) {
      sb.append(_url + ":");
    } else {
      sb.append("0:");
    }
    if ( _parent != null ) {
      sb.append(_parent + ":");
    } else {
      sb.append("0:");
    }
    if ( _locale != null ) {
      sb.append(_locale + ":");
    } else {
      sb.append("0:");
    }
    if ( _directory != null ) {
      sb.append(_directory + ":");
    } else {
      sb.append("0:");
    }
    if ( _forceLocal == true ) {
      sb.append("1");
    } else {
      sb.append("0");
    }
    return sb.toString();
  }

  /**
   * Set online path
   */
  public void setURL(URL url) 
  {
    _url = url;
  }

  /**
   * Get online path
   */
  public URL getURL() 
  {
    return _url;
  }

  /**
   * Set offline/cache path
   */
  public void setParent(URI parent)
  {
    _parent = parent;
  }

  /**
   * Get offline/cache path
   */
  public URI getParent()
  {
    return _parent;
  }

  /**
   * Set locale override
   */
  public void setLocale(String locale) 
  {
    _locale = locale;
  }

  /**
   * Get locale override
   */
  public String getLocale() 
  {
    return _locale;
  }

  /**
   * Set directory suffix (flare)
   */
  public void setDirectory(String directory) 
  {
    _directory = directory;
  }

  /**
   * Get directory suffix (flare)
   */
  public String getDirectory() 
  {
    return _directory;
  }

  /**
   * Set forceLocal flag (for link classification)
   */
  public void setForceLocal(boolean dolocal) 
  {
    _forceLocal = dolocal;
  }

  /**
   * Returns forceLocal flag (for link classification)
   */
  public boolean isForcedLocal() 
  {
    return _forceLocal;
  }

  /**
   * Returns full path for the given help mode
   */
  public URL getFullPath(String mode, String onlineBase) 
  {
    URL fullPath = null;
    String pathBase = null;

    // forceLocal, or any mode other than "online", selects the parent URI. Online mode uses _url,
    // or onlineBase when _url is null.
    if ( _forceLocal == true || !mode.equals(HelpUtil.VAL_HELP_MODE_ONLINE) ) {
      if ( _parent != null ) {
        pathBase = _parent.toString();
      }
    } else {
      if ( _url != null ) {
        pathBase = _url.toString();
      } else {
        pathBase = onlineBase;
      }
    }
    // Returns null when the selected base is not set.
    if ( pathBase != null ) {
      fullPath = getPrefixedPath(pathBase);
    }
    return fullPath;
  }

  /**
   * Returns local path
   */
  public URL getLocalPath() 
  {
    URL fullPath = null;
    // Returns null when no parent is set.
    if ( _parent != null ) {
      fullPath = getPrefixedPath(_parent.toString());
    }
    return fullPath;
  }

  /**
   * Returns path, with locale and directory suffixes appended
   */
  private URL getPrefixedPath(String base) 
  {
    URL fullPath = null;
    StringBuffer sb = new StringBuffer(base);

    // Guarantees exactly one slash before the locale part. For example, base "file:/help" with no
    // locale and directory "flare" gives "file:/help/$locale/flare/".
    if ( sb.toString().endsWith("/") == false ) {
      sb.append("/");
    }
    if ( _locale != null ) {
      sb.append(_locale + "/");
    } else {
      // The "$locale" placeholder is later replaced by HelpUtil.getLocalizedPath or
      // getLocalizedURLConnection.
      sb.append("$locale/");
    }
    if ( _directory != null ) {
      sb.append(_directory);
    }
    // The result always ends in "/" unless the directory already supplied one.
    if ( sb.toString().endsWith("/") == false ) {
      sb.append("/");
    }

    // A malformed result gives null instead of throwing.
    try {
      fullPath = new URL(sb.toString());
    }catch ( MalformedURLException e ) {
    }

    return fullPath;
  }

}
