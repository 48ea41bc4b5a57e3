/*
 * Command named "getparameters" whose reply newResult wraps as an ApaGetParametersCommandResult.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaGetParametersCommand extends ApaCommand {

	public ApaGetParametersCommand() {
		super("getparameters");
	}
	
	@Override
	ApaCommandResult newResult(String jsonString) {
		return new ApaGetParametersCommandResult(jsonString);
	}
}
