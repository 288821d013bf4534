// Stands in for the Baidu map SDK 1.x MKStep.
package com.baidu.mapapi;

public class MKStep {
	private final String content;

	MKStep(String content) { this.content = content; }

	public String getContent() { return content; }
}
