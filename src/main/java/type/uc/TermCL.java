package type.uc;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Loads classes from the given folder; a new one for each run, so a recompiled class is loaded
 * afresh.
 */
public class TermCL extends URLClassLoader
  {
    public TermCL(String dir) throws MalformedURLException
      {
        super(new URL[] {new File(dir).toURI().toURL()}, TermCL.class.getClassLoader());
      }
  }
