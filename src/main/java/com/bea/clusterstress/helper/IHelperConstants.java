/*
 * Holds the constants the helper classes share: the JNDI name of the local management home, the
 * integer log-level codes that LogHelper switches on, the property file names, and the default
 * WebLogic principal and credentials. A static initializer replaces those two defaults from the
 * first readable property file that defines the user property. Relative names resolve against the
 * process working directory.
 */
package com.bea.clusterstress.helper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Constants used throughout the helper classes.
 */
public class IHelperConstants
{
  public final static String LOCAL_JNDI_MBEAN_HOME = "weblogic.management.home.localhome";

  /**
   * Not final, so the static block can overwrite it; MBeanHelper copies it into its own field when
   * that class initializes.
   */
  public static String DEFAULT_SECURITY_PRINCIPAL = "defAdmin";
  public static String DEFAULT_SECURITY_CREDENTIALS = "changeme";

  /**
   * Codes 0 to 7 map in order to the java.util.logging levels ALL through OFF; 10 and 11 mean
   * entering and exiting a method and are not levels.
   */
  public static final int LOG_ALL = 0;
  public static final int LOG_FINEST = 1;
  public static final int LOG_FINE = 2;
  public static final int LOG_CONFIG = 3;
  public static final int LOG_INFO = 4;
  public static final int LOG_WARNING = 5;
  public static final int LOG_SEVERE = 6;
  public static final int LOG_OFF = 7;
  public static final int LOG_ENTERING = 10;
  public static final int LOG_EXITING = 11;

  // keep track of the various property file names here...
  public final static String PROP_FILE_NAMES[] = { "runtime.properties",
    "wls.properties" };

  public final static String WLS_USER_PROP = "WLSUser";
  public final static String WLS_PASSWORD_PROP = "WLSPassword";


  // take the WebLogic user/password from the first readable property file
  //  that defines a user...
  static {
    Properties harnessProps = null;

    try
    {
      String fileName = null;

      // Files are tried in array order, so a user defined in runtime.properties wins over one in
      // wls.properties.
      for(int i=0; i < PROP_FILE_NAMES.length; i++)
      {
        fileName = PROP_FILE_NAMES[i];

        File f = new File(fileName);

        // A missing or unreadable file is skipped without a message; a file that exists but lacks
        // WLSUser also lets the loop go on to the next name.
        if(f.exists() && f.canRead())
          {
            harnessProps = new Properties();
            FileInputStream in = new FileInputStream(f);
            harnessProps.load(in);
            in.close();

            // The password is only read together with a user, so a file holding only WLSPassword
            // is ignored.
            if(harnessProps.getProperty(WLS_USER_PROP) != null)
              {
                DEFAULT_SECURITY_PRINCIPAL =
                  harnessProps.getProperty(WLS_USER_PROP);

                // If the user is present but the password is not, the credential keeps its default
                // and the search still stops here.
                if(harnessProps.getProperty(WLS_PASSWORD_PROP) != null)
                  DEFAULT_SECURITY_CREDENTIALS =
                    harnessProps.getProperty(WLS_PASSWORD_PROP);

                // found it, so get outta here...
                break;
              } // end if
        } // end if
      } // end for
    }
    catch(Exception e)
      {
          // Any exception ends the whole search, keeping whatever values were set before it.
          System.out.println("Note: in enterprise tester IHelperConstants class, did not");
          System.out.println(" find runtime.properties wlsUser/wlsPassword");
        System.out.println(" defaulting to defAdmin/changeme");
      }


  } // end static block

}
