/*
 * Command named "getsettings" whose reply newResult wraps as an ApaGetSettingsCommandResult.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaGetSettingsCommand extends ApaCommand {

	public ApaGetSettingsCommand() {
		super("getsettings");
	}
	
	@Override
	ApaCommandResult newResult(String jsonString) {
		return new ApaGetSettingsCommandResult(jsonString);
	}
}
