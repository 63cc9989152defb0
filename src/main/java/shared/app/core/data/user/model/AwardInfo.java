/*
 * Both fields are plain strings, left as parsed with no conversion here.
 */
package shared.app.core.data.user.model;

/** A game award as the game server answers it: the coins given, and the user's balance in yuan after it. */
public class AwardInfo {
    public String awardNum;
    public String cashValue;
}
