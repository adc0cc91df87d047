package examples.webservices.jaxws.wsdl2Service;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * The Warehouse service: ships the goods that a customer orders.
 */
@WebService(endpointInterface = "examples.webservices.jaxws.wsdl2Service.WarehouseShipmentsPortType",
    serviceName = "WarehouseService", portName = "WarehouseShipmentsPort", targetNamespace = "http://www.bea.com/samples/")
public class WarehouseShipmentsPortTypeImpl implements WarehouseShipmentsPortType {

    private final static Logger logger = Logger.getLogger(WarehouseShipmentsPortTypeImpl.class.getName());

    /**
     * Ships the item and answers true when its quantity is positive; answers false otherwise.
     */
    public boolean shipGoods(Item item, String customer) {
        if (item.getQuantity() <= 0) {
            return false;
        }
        logger.info("Shipping " + item.getQuantity() + " of " + item.getName() + " to " + customer);
        return true;
    }

}
