/*
 * A serializable journal entry that links an Item to a transaction code, a reference, a quantity
 * and an amount. All are set in the constructor and read through getters.
 */
package type.lib;

import java.io.Serializable;

public class Trx implements Serializable
  {
    /**
     * Code "S" is a sale.
     */
    public Trx(Item item, String code, String ref, int qty, double amount)
      {
        this.item = item;
        this.code = code;
        this.ref = ref;
        this.qty = qty;
        this.amount = amount;
      }

    public Item getItem()
      {
        return item;
      }

    public String getCode()
      {
        return code;
      }

    public String getRef()
      {
        return ref;
      }

    public int getQty()
      {
        return qty;
      }

    public double getAmount()
      {
        return amount;
      }

    /**
     * Changing this id makes objects serialized under the old one unreadable.
     */
    private static final long serialVersionUID = 1L;
    private Item item;
    private String code;
    private String ref;
    private int qty;
    private double amount;
  }
