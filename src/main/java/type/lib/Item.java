/*
 * A serializable record of an item's number, the quantity sold and the sales amount. All three are
 * set once in the constructor and read through getters.
 */
package type.lib;

import java.io.Serializable;

public class Item implements Serializable
  {
    public Item(String number, int soldQty, double sales)
      {
        this.number = number;
        this.soldQty = soldQty;
        this.sales = sales;
      }

    public String getNumber()
      {
        return number;
      }

    public int getSoldQty()
      {
        return soldQty;
      }

    public double getSales()
      {
        return sales;
      }

    private static final long serialVersionUID = 1L;
    private String number;
    private int soldQty;
    private double sales;
  }
