// A stand-in for the stock exchange's quote site that Stock.refresh reads; it is not the real
// site. Reached through Java's proxy settings: -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
// Run from the project's root: java stubs/QuoteServer.java PORT (0 takes a free port); it prints
// the port it listens on. Quotes come from stubs/quotes.txt, lines SYMBOL,NAME,PRICE.

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class QuoteServer
  {
    public static void main(String[] args) throws Exception
      {
        Map<String, String[]> quotes = new HashMap<String, String[]>();
        for (String line : Files.readAllLines(Path.of("stubs", "quotes.txt")))
          {
            String[] fields = line.split(",");
            if (fields.length == 3)
                quotes.put(fields[0].trim(), fields);
          }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange ->
          {
            String symbol = "";
            for (String param : String.valueOf(exchange.getRequestURI().getQuery()).split("&"))
              {
                if (param.startsWith("QuoteSymbol_1="))
                    symbol = param.substring(14);
              }
            String[] quote = quotes.get(symbol);
            String page = quote == null
                    ? "<HTML><BODY>\nThe following invalid symbols were found: " + symbol + "\n</BODY></HTML>\n"
                    : "<HTML><TABLE><TR>\n<TD>Instrument<BR>Name:</TD>\n<TD>" + quote[1].trim() + "</TD>\n"
                    + "<TD>Last Traded</TD>\n<TD>" + quote[2].trim() + "</TD>\n</TR></TABLE></HTML>\n";
            byte[] body = page.getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
              {
                out.write(body);
              }
          });
        server.start();
        System.out.println("Quote stand-in listening on port " + server.getAddress().getPort());
      }
  }
