/*
 * Boolean setting whose value lives in owner.game.gameOptions.value; setValue casts its argument
 * to Boolean, so other types throw ClassCastException.
 */
package unnamed;

class BooleanSetting extends SettingBuilder
{

 @Override
 public SettingBuilder setValue(Object newValue)
 {
 	this.owner.game.gameOptions.value = (Boolean)(newValue);
 	return this;
 }

 BooleanSetting(ModuleSettings owner, Structure renderer, String text)
 {
  super(renderer, text);
  this.owner = owner;
 }
 final ModuleSettings owner;

 @Override
 public boolean getBoolean()
 {
  return this.owner.game.gameOptions.value;
 }
}
