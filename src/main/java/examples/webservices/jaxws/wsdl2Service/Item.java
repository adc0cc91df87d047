/*
 * JAXB type Item whose elements are written as name, then quantity, the shape in which the
 * Warehouse service receives an item.
 */
package examples.webservices.jaxws.wsdl2Service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An item to ship: its name and how many of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Item", propOrder = {
    "name",
    "quantity"
})
public class Item {

    // The schema marks name as required, while quantity, a primitive int, is 0 when it is never
    // set.
    @XmlElement(required = true)
    protected String name;
    protected int quantity;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int value) {
        this.quantity = value;
    }

}
