package com.bea.help.util;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * HelpUtil contains constants, portability slots, utility methods, etc.
 */

public class HelpUtil
{
  /**
   * getFullPath compares the mode with equals, so any value other than "online" counts as local.
   */
  public static final String VAL_HELP_MODE_ONLINE = "online";
  public static final String VAL_HELP_MODE_LOCAL  = "local";
  
  /* task IDs used to get status bar ID */
  public static final int HELP_TASK_INDEX = 0;        // for indexing
  public static final int HELP_TASK_MERGE = 1;        // for merge toc

  /**
   * A single lock is shared by every caller in the JVM.
   */
  private static IndexLock _indexLock = new IndexLock();
  private static Locale _locale = null;


/**
 * Returns a normalized URI from a given URI.
 * Handles Windows UNC paths.
 */
public static URI normalize (URI uri)
{
  if ( "file".equals(uri.getScheme()) ) {
    String fragment = uri.getFragment();
    String query = uri.getQuery();
    // The File round trip canonicalizes the path. If canonicalization fails, the plain path is
    // kept.
    File f = new File(uri.getPath());
    try {
      f = f.getCanonicalFile();
    } catch (IOException ignore) {
    }
    URI normal = f.toURI();
    // File.toURI drops the query and fragment, so they are attached again here.
    if ( query != null || fragment != null ) {
      try {
        normal = new URI("file", null, "///" + normal.getPath(), query, fragment);
      } catch ( URISyntaxException ignore ) {
      }
    }
    return normal;
  } else {
    return uri.normalize();
  }
}


/**
 * Returns a normalized resolved URI from a given URI.
 * Handles Windows UNC paths.
 */
public static URI resolve (URI uri, String p)
{
  URI resolved = uri.resolve(p);
  // When a base path starting with "//" loses that prefix on resolution, the path is rebuilt with
  // a "///" prefix.
  if ( "file".equals(resolved.getScheme()) && 
        !p.equals(resolved.toString()) &&
        uri.getPath().startsWith("//") && 
        !resolved.getPath().startsWith("//") ) {
    String path = "///" + resolved.getPath();
    try {
      resolved = new URI("file", null, path, resolved.getQuery(), resolved.getFragment());
    } catch ( URISyntaxException ignore ) {
    }
  }
  return resolved;
}


/**
 * Returns the locale to use for help content
 */
public static Locale getHelpLocale() 
{
  // Computed once and cached, so later changes to the property or default locale are ignored.
  if ( _locale == null ) {
    Locale locale = null;
    String lang = null;
    String country = null;

    String param = System.getProperty("workshop.help.locale");
    if ( param != null ) {
      /*
       * if workshop.help.locale is specified, then build the Locale here, 
       * overriding the default Locale value.
       */
      if ( param.length() > 1 ) {
        // The first two characters are the language and characters 3-4 the country, so "ja_JP"
        // gives ja/JP and "ja" gives ja. A one-character value leaves the locale null, which is
        // then recomputed on every call.
        lang = param.substring(0, 2);      
      }
      if ( param.length() > 4 ) {
        country = param.substring(3, 5);      
      }
      if ( lang != null ) {
        if ( country != null ) {
          locale = new Locale(lang, country);
        } else {
          locale = new Locale(lang);
        }
      }
    } else {
      /*
       * any English default locale is reduced to plain en
       */
      if ( Locale.getDefault().getLanguage().equals("en") ) {
        // An English default of any country is reduced to plain "en", so paths use "/en" and not
        // "/en_US".
        locale = new Locale("en");
      } else {
        locale = Locale.getDefault();
      }
    }
    _locale = locale;
  }
  return _locale;
}


/**
 * Returns a string representing the lucalized version of the
 * path passed in. If not localized, or if we cannot determine
 * the localized version, returns the path for the en locale.
 */
public static String getLocalizedPath (String p)
{
  // Tries the full locale (e.g. "/ja_JP"), then the language ("/ja"), then "/en". Only the first
  // two are checked with File.exists; the "/en" path is returned unchecked.
  if ( p.indexOf("/$locale") < 0 ) {
    return p;
  } else {
    Locale helpLocale = getHelpLocale();
    String localePath=null;
    localePath = p.replaceAll("\\/\\$locale", "/"+helpLocale.toString());
    if ( new File(localePath).exists() ) {
      return localePath;
    } else {
      localePath = p.replaceAll("\\/\\$locale", "/"+helpLocale.getLanguage());
      if ( new File(localePath).exists() ) {
          return localePath;
      } else {
        return p.replaceAll("\\/\\$locale", "/en");
      }
    }
  } 
}


/**
 * Attempt URL connection given file path.
 */
public static HttpURLConnection attemptURLConnection (URL u)
{
  HttpURLConnection retval = null;
  URLConnection helpURLConnection = null;
  try {
    helpURLConnection = u.openConnection();
    helpURLConnection.connect();
  }catch ( UnknownHostException e ) {
  }catch ( IOException e ) {
  }

  if ( helpURLConnection instanceof HttpURLConnection ) {
    // Starts at 400 so that a failed read counts as failure. Only a 200 response returns a
    // connection, and non-HTTP connections always give null.
    int rc = 400;
    HttpURLConnection httpHelpURLConnection = (HttpURLConnection)helpURLConnection;
    try {
      rc = httpHelpURLConnection.getResponseCode();
    }catch ( IOException ignore ) {
    }
    if ( rc == 200 ) {
      retval = (HttpURLConnection)helpURLConnection;
    } else {
      httpHelpURLConnection.disconnect();
    }
  }
  return retval;
}


/**
 * Return a URL connection using logic to find localized path as necessary
 */
public static HelpURLConnection getLocalizedURLConnection (URL url)
{
  // Same fallback order as getLocalizedPath, but each candidate is tried over the connection.
  // Returns null if a candidate URL is malformed or none answers 200.
  HelpURLConnection retval = null;
  HttpURLConnection httpConn = null;
  URL targetURL = null;

  // we need to do some work to find a localized version, if one exists...
  if ( url.toString().indexOf("/$locale") < 0 ) {
    // URL connection is good to go
    httpConn = attemptURLConnection(url);
    if ( httpConn != null ) {
      retval = new HelpURLConnection(httpConn, url);
    }
  } else {
    Locale helpLocale = getHelpLocale();
    try {
      targetURL = new URL(url.toString().replaceAll("\\/\\$locale", "/"+helpLocale.toString()));
    }catch ( MalformedURLException e ) {
      return retval;
    }
    httpConn = attemptURLConnection(targetURL);
    if ( httpConn != null ) {
      retval = new HelpURLConnection(httpConn, targetURL);
    } else {
      try {
        targetURL = new URL(url.toString().replaceAll("\\/\\$locale", "/"+helpLocale.getLanguage()));
      }catch ( MalformedURLException e ) {
        return retval;
      } 
      httpConn = attemptURLConnection(targetURL);
      if ( httpConn != null ) {
        retval = new HelpURLConnection(httpConn, targetURL);
      } else {
        try {
          targetURL = new URL(url.toString().replaceAll("\\/\\$locale", "/en"));
        }catch ( MalformedURLException e ) {
          return retval;
        } 
        httpConn = attemptURLConnection(targetURL);
        if ( httpConn != null ) {
          retval = new HelpURLConnection(httpConn, targetURL);
        }
      }
    }
  }
  return retval;
}


/**
 * Builds a relative URI from the first path component where base and target differ.
 * Returns an empty URI when no component differs.
 */
public static URI getRelativeURI (URI base, URI target) throws URISyntaxException {
	// Parts are compared case-insensitively after splitting on "/". From the first differing part,
	// one "../" is added per remaining base part, then each remaining target part is added with a
	// leading "/".
	int pos = 0;
	StringBuffer relPathSBuf = new StringBuffer();
	String sourcePathParts[] = base.toString().split("/");
	String targetPathParts[] = target.toString().split("/");

	for ( pos = 0; (pos < sourcePathParts.length) && (pos < targetPathParts.length); pos++ ) {
		if ( !sourcePathParts[pos].equalsIgnoreCase(targetPathParts[pos]) ) {
			for ( int k = 0; k < (sourcePathParts.length - pos); k++ ) {
				relPathSBuf.append("../");
			}

			for ( int k = pos; k < targetPathParts.length; k++ ) {
					relPathSBuf.append("/"+targetPathParts[k]);
			}
			break;
		}
	}

	try {
		return (normalize(new URI(relPathSBuf.toString())));
	} catch ( URISyntaxException ex ) {
		throw ex;
	}
}


/**
 * Utility grab the last (live) component of a file path (URL)
 */
public static String getLastPathComponent (URI url)
{
	// Scans backwards for the last non-empty part that is not the help locale (case-insensitive),
	// "$locale", "help" or "controls". For example, "file:/docs/guide/en/help/" with help locale
	// en gives "guide". Returns null if every part is skipped.
	String retval = null;
	String path = null;

	try {
		path = url.toString();
	} catch ( Exception ex ) {
		retval = "unknown component";
	}

	if ( path != null ) {
		String[] parThierarchy = path.split("/");
		for( int pos = parThierarchy.length - 1; pos >= 0; pos-- ) {
			String component = parThierarchy[pos];
			if ( component.length() > 0 ) {
				if ( (!component.equalsIgnoreCase(getHelpLocale().toString())) && 
				     (!component.matches("\\$locale" )) && 
				     (!component.matches("help" )) && 
				     (!component.matches("controls" )) ) {
					retval = component;
					break;
				}
			}
		}
	}

	return retval;
}

//PORTING SLOTS
public static void updateStatusBar(int taskID, String description, int percentage) {}
/**
 * Both porting slots have empty bodies, so calls to them have no effect.
 */
public static void releaseStatusBar(int taskID) {}



/*****************************************************************************
 * INDEXING SYSNCHRONIZATION TOOLS
 */

/**
 * Returns true and and sets lock if we can get lock, false otherwise
 */
public static synchronized boolean getIndexLock(Class callerClass) 
{
  // Returns true only when unlocked at the check. The caller class is recorded so that only the
  // same class can clear the lock.
  if ( _indexLock.locked == false ) {
    synchronized ( _indexLock ) {
      _indexLock.locked = true;
      _indexLock.indexingClass = callerClass;
    }
    return true;
  } else {
    return false;
  }
}

/**
 * Clears lock if locked and owned by the caller and does nothing otherwise
 */
public static synchronized void clearIndexLock(Class callerClass) 
{
  // Does nothing when unlocked or when called from any other class.
  if ( _indexLock.locked == true && _indexLock.indexingClass == callerClass ) {
    synchronized ( _indexLock ) {
        _indexLock.locked = false;
        _indexLock.indexingClass = null;
		  }
	}
}


// CLASSES FOR INDEX TOOLS

public static class HelpURLConnection 
{ 
  /**
   * Pairs the open connection with the URL that actually answered, which may be a localized
   * variant of the one requested.
   */
  public HttpURLConnection connection = null;  
  public URL connectedURL = null;  
  public HelpURLConnection(HttpURLConnection connection, URL path) 
  {
    this.connection = connection;
    this.connectedURL = path;
  }
}

private static class IndexLock 
{ 
  public boolean locked = false;  
  public Class indexingClass = null;  
  IndexLock() 
  { 
    this.locked = false;
    this.indexingClass = null; 
  }
}


}
