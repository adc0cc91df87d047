package com.bea.clusterstress.helper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class contains static methods for the logging of messages.
 * <p>
 * Example:
 * <pre>
 * try
 * {
 * LogHelper.log("The value of i is: " + i);
 *
 * for(j = 0; j&lt;10; j++)
 *   {
 *   LogHelper.log(IHelperConstants.LOG_FINEST, "The value of j is: " + j);
 *   :
 * }
 *
 * LogHelper.log(IHelperConstants.LOG_FINE, "About to throw RuntimeException.");
 * throw new RuntimeException("This shouldn't be happening.");
 * }
 * catch(RuntimeException re)
 * {
 * LogHelper.log("Caught a RuntimeException: " + re);
 * :
 * }
 * catch(Exception e)
 * {
 * LogHelper.log("Caught an Exception: " + e.getMessage());
 * :
 * }
 * }
 * </pre>
 * <p>
 * Here is an example of a helper.properties file that the helper classes use to
 *  configure
 * the log management. Note: All parameter names are case insensitive.
 * <pre>
 * defaultLogLevel=5      // valid values are 0-7. 10=Entering, 11=Exiting
 * loglevel=2	      // valid values are 0-7. See LOG* fields in IHelperConstants.
 * logfile=pngw.log
 * # formatclassname is the fully qualified name of a java.util.logging.Formatter
 * formatclassname=java.util.logging.XMLFormatter
 * </pre>
 * If no logfile is given, a log file called "./ClusterStressTest.log" is used.
 */
public final class LogHelper
{
  /**
   * Logger used by the helper classes.
   */
  private static Logger logger = Logger.getAnonymousLogger();

  /**
   * File handler.
   */
  private static FileHandler fh = null;

  /**
   * The default log level if no log level is specified.
   */
  private static int defaultLogLevel = 1;

  /**
   * The log level to currently log.
   */
  private static int logLevel = 1;

  /**
   * Flag indicating if the object is initialized.
   */
  private static boolean initialized = false;


  /**
   * This method initializes the information needed to configure the
   * logging mechanism. The helper.properties file is loaded into memory here.
   */

  public static void init()
    {
    Properties helperProps = new Properties();

    try
    {
      // If the file is missing, no handler is attached and initialized stays false. Messages then
      // reach only the anonymous logger's parent handlers.
      FileInputStream inFile = new FileInputStream("helper.properties");
      helperProps.load(inFile);
      inFile.close();
      Enumeration e = null;
      Formatter  lastFormatter = null;  // use the last one in the
                                    // properties file...

      //---- read the properties file and set the logLevel appropriately:

      String key;

      // Properties enumerates keys in no fixed order. If two keys differ only by case, the one
      // enumerated last wins. Each "logfile" key creates a new FileHandler.
      for(e = helperProps.propertyNames(); e.hasMoreElements(); )
        {
          key = (String) e.nextElement();

          // A non-numeric value throws NumberFormatException. It is not caught here and reaches
          // the log() caller, and the handler is never attached.
          if(key.equalsIgnoreCase("defaultloglevel"))
            defaultLogLevel = (new Integer(helperProps.getProperty(key))).intValue();

          if(key.equalsIgnoreCase("logfile")) {
            // A handler left by an earlier failed init() is closed, not leaked.
            if (fh != null) fh.close();
            fh = new FileHandler(helperProps.getProperty(key));
          }

          if(key.equalsIgnoreCase("loglevel"))
            logLevel = (new Integer(helperProps.getProperty(key))).intValue();

          if(key.equalsIgnoreCase("formatclassname"))
            lastFormatter = getFormatterClass(helperProps.getProperty(key));

          // Every key and value, the password-free helper settings included, is echoed to stdout.
          System.out.println("key = " + key + ", " + "value = " +
                             helperProps.getProperty(key));

        } // end for

      //---- place default log file ...
      if(fh == null)
        fh = new FileHandler("./ClusterStressTest.log");

      //---- Add the file handler to the logger
      logger.addHandler(fh);


      // A null formatter means an unknown or uninstantiable class; the FileHandler keeps its
      // default formatter.
      if (lastFormatter != null)
        fh.setFormatter(lastFormatter);

      // set the log level here...
      setLogLevel(logLevel);

      // Reached only when everything above succeeded. Any failure leaves initialized false, so
      // each later log() call runs init() again.
      setInitialized();

    }
    catch(FileNotFoundException fnfe)
      {
        System.err.println("Could not locate file helper.properties.");
      }
    catch(IOException ioe)
      {
        System.err.println("IO Exception occurred on helper.properties. " +
                           "Exception: " + ioe);
      }

    return;
  } // end of init()



  /**
   * This method sets the application's loglevel to the one specified.
   * @param logLevel the log level to set.
   */
  private static void setLogLevel(int logLevel)
  {
    String loggingSet = null;

    // Any value outside 0-7, including 10 and 11, falls back to FINEST.
    switch(logLevel)
    {
    case IHelperConstants.LOG_ALL:
      logger.setLevel(Level.ALL);
      loggingSet = "All Messages.";
      break;
    case IHelperConstants.LOG_FINEST:
      logger.setLevel(Level.FINEST);
      loggingSet = "the finest level.";
      break;
    case IHelperConstants.LOG_FINE:
      logger.setLevel(Level.FINE);
      loggingSet = "the fine level.";
      break;
    case IHelperConstants.LOG_CONFIG:
      logger.setLevel(Level.CONFIG);
      loggingSet = "the config level.";
      break;
    case IHelperConstants.LOG_INFO:
      logger.setLevel(Level.INFO);
      loggingSet = "the info level.";
      break;
    case IHelperConstants.LOG_WARNING:
      logger.setLevel(Level.WARNING);
      loggingSet = "the warning level.";
      break;
    case IHelperConstants.LOG_SEVERE:
      logger.setLevel(Level.SEVERE);
      loggingSet = "the severe level.";
      break;
    case IHelperConstants.LOG_OFF:
      logger.setLevel(Level.OFF);
      loggingSet = "deliver no messages.";
      break;
    default:
      logger.setLevel(Level.FINEST);
      loggingSet = "default - the finest level.";
      break;
    }
    System.out.println("Log Level is set to " + loggingSet);
    return;

  }  // end setLogLevel


  /**
   * This method instantiates the specified className and returns it. If an
   * exception occurs, an appropriate error message is printed to stderr
   * and the method returns null.
   * @param className String representing the formatter class name to instantiate.
   * @see java.lang.String
   */
  private static Formatter getFormatterClass(String className)
  {
    Formatter retVal = null;
    try
    {
      // The class needs a public no-argument constructor. A class that is not a Formatter throws
      // ClassCastException, which is not caught here.
      retVal = (Formatter)(Class.forName(className).newInstance());
    }
    catch(ClassNotFoundException cnfe)
      {
        System.err.println("Could not locate class " + className);
        retVal = null;
      }
    catch(java.lang.InstantiationException ie)
      {
        System.err.println("Could not instantiate class " + className);
        retVal = null;
      }
    catch(IllegalAccessException iae)
      {
        System.err.println("Illegal Access exception occurred on class " + className);
        retVal = null;
      }
    return (retVal);
  }


  private static boolean isInitialized()
    {
      return (initialized);
  }

  private static void setInitialized()
    {
      initialized = true;
    }

  /**
   * This method is used to log messages of a specific log level which have
   * no associated method or class names.
   * @param logLevel an integer specifying the desired log level of the message.
   * @param msg a String which represents the message to log.
   */
  static public void log(int logLevel, String msg)
  {
  log(logLevel, "", "", msg);

  return;
}

  /**
   * This method is used to log the message specified at the default log
   * level.
   * @param msg a String which represents the message to log.
   */
  static public void log(String msg)
  {
    // defaultLogLevel is read before log() triggers init(), so the very first call uses the
    // built-in 1 (FINEST), even when helper.properties sets another default.
    log(defaultLogLevel, "", "", msg);

    return;
  }


  /**
   * This method is used to log a message, an entry message, or an exit message.
   * @param logLevel an integer specifying the desired log level of the message.
   * @param methodName a String specifying the method name that the message applies to.
   * @param className a String specifying the class name that the method resides in.
   * @param msg a String which represents the message to log.
   * @see IHelperConstants#LOG_ENTERING
   * @see IHelperConstants#LOG_EXITING
   */
  static public void log(int logLevel, String methodName, String className,
                         String msg)
  {
    if(!isInitialized())
    {
        init();
    }

    // LOG_ALL messages go out at FINEST, the lowest message level, and LOG_OFF drops the message.
    // Entering and exiting records ignore msg and are emitted at FINER. They appear only when
    // logLevel is 0 or 1; at 2 (FINE) they are filtered out.
    switch(logLevel)
    {
    case IHelperConstants.LOG_ALL:
      logger.finest(msg);
      break;
    case IHelperConstants.LOG_FINEST:
      logger.finest(msg);
      break;
    case IHelperConstants.LOG_FINE:
      logger.fine(msg);
      break;
    case IHelperConstants.LOG_CONFIG:
      logger.config(msg);
      break;
    case IHelperConstants.LOG_INFO:
      logger.info(msg);
      break;
    case IHelperConstants.LOG_WARNING:
      logger.warning(msg);
      break;
    case IHelperConstants.LOG_SEVERE:
      logger.severe(msg);
      break;
    case IHelperConstants.LOG_OFF:
      break;
    case IHelperConstants.LOG_ENTERING:
      logger.entering(className, methodName);
      break;
    case IHelperConstants.LOG_EXITING:
      logger.exiting(className, methodName);
      break;
    default:
      // if an unhandled logging severity message gets passed into this utility
      // we dont want to ignore it, we want the programer developing whatever
      // tool is using this logging utility to know about it so he or she can fix
      // it, so be sure to make noise here
      logger.severe("Unhandled loglevel in logHelper, loglevel=" + logLevel +
                    ", Message = " + msg);
      break;
    }
    return;
  }  // end log

}
