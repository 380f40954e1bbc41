/*
 * Adds a catalog map to Contact; it starts as an empty HashMap or is the map passed in, stored as
 * given and possibly null.
 */
package type.lib;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Supplier extends Contact implements Serializable
  {
    private Map catalog;

    public Supplier(String name, String addr)
      {
        super(name, addr);
        catalog = new HashMap();
      }

    public Supplier(String name, String addr, Map cata)
      {
        super(name, addr);
        this.catalog = cata;
      }

    public Map getCatalog()
      {
        return catalog;
      }

    public void setCatalog(Map c)
      {
        catalog = c;
      }
  }
