/*
 * A Guava TypeToken subclass captures Map<String, RenderState>, so ProfileDeserializer can pass
 * the full generic type to Gson.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.Map;

class TargetStateMapToken extends TypeToken<Map<String, RenderState>>
{
	final ProfileDeserializer owner;

	TargetStateMapToken(ProfileDeserializer par1GsonProfileDeserializer)
	{
		super();
		this.owner = par1GsonProfileDeserializer;
	}
}
