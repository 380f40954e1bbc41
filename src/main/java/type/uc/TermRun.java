package type.uc;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class TermRun extends Thread
  {
    public TermRun(String entry, Terminal term)
      {
        this.entry = entry;
        this.term = term;
      }

    /**
     * Runs the static main of the class named after "java", loaded from the working directory,
     * with the words after it as arguments.
     */
    public void run()
      {
        String[] words = entry.trim().split("\\s+");
        try
          {
            Class<?> c = new TermCL(term.pwd).loadClass(words[1]);
            c.getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(words, 2, words.length));
          }
        catch (InvocationTargetException e)
          {
            term.tos.flush();
            term.showErrorStream(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
          }
        catch (Exception e)
          {
            term.showError(e + "\n");
          }
        term.tos.flush();
        term.showCommand("run completed.\n");
        term.acceptCommand();
      }

    private String entry;
    private Terminal term;
  }
