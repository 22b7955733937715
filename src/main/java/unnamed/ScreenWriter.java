/*
 * Contract for a text output target with clear, append, line, title and subtitle operations.
 */
package unnamed;

public interface ScreenWriter {

    void clear();
    void append(String text);
    void setLine(int line);
    void setTitle(String title);
    void setSubtitle(String subtitle);

}
