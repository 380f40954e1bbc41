package type.uc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

public class TermCompile extends Thread
  {
    public TermCompile(String entry, Terminal term)
      {
        this.entry = entry;
        this.term = term;
      }

    /**
     * Compiles the files named after the first word, taken in the working directory, with the
     * program's class path and the working directory as class path.
     */
    public void run()
      {
        String[] words = entry.trim().split("\\s+");
        List<String> args = new ArrayList<String>();
        for (int i = 1; i < words.length; i++)
            args.add(words[i].startsWith("-") || new File(words[i]).isAbsolute() ? words[i]
                    : new File(term.pwd, words[i]).getPath());
        if (!args.isEmpty())
          {
            args.add(0, "-cp");
            args.add(1, System.getProperty("java.class.path") + File.pathSeparator + term.pwd);
          }
        ToolProvider.getSystemJavaCompiler().run(null, term.tos, term.tes, args.toArray(new String[0]));
        term.tos.flush();
        term.tes.flush();
        term.showCommand("compile completed.\n");
        term.acceptCommand();
      }

    private String entry;
    private Terminal term;
  }
