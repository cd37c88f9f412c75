// Stands in for the pull-to-refresh library's colour setter handed to the header/footer creators.
package refresh;

public interface RefreshColors {
    void setPrimaryColorsId(int... colorIds);
}
