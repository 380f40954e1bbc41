/*
 * A credit card that also keeps reward points. A charge the limit accepts adds its whole-dollar
 * part, redeem subtracts with no floor, and toString appends the point balance.
 */
package type.lib;

public class RewardCard extends CreditCard
  {
    public RewardCard(int number, String name, double limit)
      {
        super(number, name, limit);
      }

    /**
     * A charge that goes through earns a point for each whole dollar.
     */
    public boolean charge(double amount)
      {
        if (!super.charge(amount))
            return false;
        // The cast truncates, so a 300.75 charge earns 300 points.
        points += (int) amount;
        return true;
      }

    public int getPointBalance()
      {
        return points;
      }

    public void redeem(int points)
      {
        this.points -= points;
      }

    public String toString()
      {
        return super.toString() + " " + points + " points";
      }

    private int points = 0;
  }
