/*
 * Supplies four separate lists of strings.
 */
package api;

import java.util.List;

public interface StringListSource {
    List<String> getFirstList();
    List<String> getSecondList();
    List<String> getThirdList();
    List<String> getFourthList();
}
