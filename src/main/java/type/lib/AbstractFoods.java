/*
 * A serializable pairing of an inventory map keyed by String with a journal of Trx entries. The
 * getters return the collections given to the constructor themselves, so changes made through them
 * are shared.
 */
package type.lib;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AbstractFoods implements Serializable
  {
    public AbstractFoods(Map<String, Item> inventory, List<Trx> journal)
      {
        this.inventory = inventory;
        this.journal = journal;
      }

    public Map<String, Item> getInventory()
      {
        return inventory;
      }

    public List<Trx> getJournal()
      {
        return journal;
      }

    private static final long serialVersionUID = 1L;
    private Map<String, Item> inventory;
    private List<Trx> journal;
  }
