// Stands in for the obfuscated build's unit type (the one value a callback returns when it returns nothing).
package lang;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
