/*
 * Contract for turning a JSON object, with its parser input, into a ParsedValue.
 */
package json;

import parsing.ParserInput;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    ParsedValue parse(ParserInput parserInput, JSONObject jSONObject) throws JSONException;
}
