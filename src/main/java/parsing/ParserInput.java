package parsing;

/**
 * The input a JsonParser reads with.
 */
public interface ParserInput {
}
