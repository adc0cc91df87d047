// Stand-in for the outside temperature service (xmethods.net's TemperatureService) that the 009
// client calls: getTemp answers from the zip codes in temperatures.properties beside this class, and
// a SOAP fault for a zip code that it does not hold.
package net.xmethods.temperature;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "TemperaturePortType", serviceName = "TemperatureService", portName = "TemperaturePort",
    targetNamespace = "http://www.xmethods.net/sd/TemperatureService.wsdl")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public class TemperatureService {

  private final Properties temperatures = new Properties();

  public TemperatureService() throws IOException {
    try (InputStream in = TemperatureService.class.getResourceAsStream("temperatures.properties")) {
      temperatures.load(in);
    }
  }

  @WebMethod
  @WebResult(name = "return")
  public float getTemp(@WebParam(name = "zipcode") String zipcode) {
    String temperature = temperatures.getProperty(zipcode);
    if (temperature == null) throw new IllegalArgumentException("No temperature known for zip code " + zipcode);
    return Float.parseFloat(temperature);
  }
}
