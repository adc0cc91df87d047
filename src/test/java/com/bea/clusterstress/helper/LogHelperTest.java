/*
 * Checks LogHelper before and after helper.properties exists in the working directory. The first
 * call must report the missing file on standard error, captured here. The properties written
 * afterwards name the log file, level and formatter, and the test reads that file to see which
 * messages got through.
 */
package com.bea.clusterstress.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class LogHelperTest {

  @Test
  public void logsAtOrAboveTheLevelInTheFormatOfHelperProperties() throws Exception {
    File props = new File("helper.properties");
    File log = File.createTempFile("helper", ".log");
    PrintStream old = System.err;
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    System.setErr(new PrintStream(err, true));
    try {
      LogHelper.log("before the file exists");
      assertTrue(err.toString().contains("Could not locate file helper.properties."));
      // With loglevel=2, the assertions below show that FINE and SEVERE are logged while FINEST,
      // ENTERING and OFF are not.
      Files.write(props.toPath(), ("logfile=" + log.getPath() + "\nloglevel=2\ndefaultLogLevel=5\n"
          + "formatclassname=java.util.logging.SimpleFormatter\n").getBytes());
      LogHelper.log(IHelperConstants.LOG_FINE, "fine message");
      LogHelper.log(IHelperConstants.LOG_FINEST, "finest message");
      LogHelper.log(IHelperConstants.LOG_ENTERING, "m", "C", "");
      LogHelper.log(IHelperConstants.LOG_OFF, "off message");
      LogHelper.log(IHelperConstants.LOG_SEVERE, "severe message");
    } finally {
      // Restores standard error and deletes helper.properties even when an assertion fails, so
      // later runs start without the file.
      System.setErr(old);
      props.delete();
    }
    String text = new String(Files.readAllBytes(log.toPath()));
    assertTrue(text, text.contains("FINE: fine message"));
    assertTrue(text.contains("SEVERE: severe message"));
    assertFalse(text.contains("finest message"));
    assertFalse(text.contains("ENTRY"));
    assertFalse(text.contains("off message"));
  }
}
