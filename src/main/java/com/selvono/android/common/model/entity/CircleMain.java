/*
 * Aggregate for the circle home screen holding followed circles, recommended circles and adverts,
 * each a list stored and returned by reference. Each list stays null until its setter runs, so
 * callers should check before iterating.
 */
package com.selvono.android.common.model.entity;

import java.util.List;

public class CircleMain {
	/**
	 * 已关注的
	 */
	private List<Circle> AttentionCircle;
	
	/**
	 * 推荐的
	 */
	private List<Circle>RecommandCircle;
	
	/**
	 * 广告
	 */
	private List<CircleAdverts> Adverts;

	public List<CircleAdverts> getAdverts() {
		return Adverts;
	}

	public void setAdverts(List<CircleAdverts> adverts) {
		Adverts = adverts;
	}

	public List<Circle> getAttentionCircle() {
		return AttentionCircle;
	}

	public void setAttentionCircle(List<Circle> attentionCircle) {
		AttentionCircle = attentionCircle;
	}

	public List<Circle> getRecommandCircle() {
		return RecommandCircle;
	}

	public void setRecommandCircle(List<Circle> recommandCircle) {
		RecommandCircle = recommandCircle;
	}
	
	
}
