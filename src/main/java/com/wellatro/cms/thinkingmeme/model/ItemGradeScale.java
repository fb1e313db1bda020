package com.wellatro.cms.thinkingmeme.model;

import app.common.AppLogger;

/** 스마트 스코어 및 등급 스케일 정보. */
public class ItemGradeScale {
	/** 등급 스케일 */
	private GradeScale grade_scale;

	/** 등급 코드로 등급 상세를 가져온다. {@link GradeScale.GradeDetail}*/
	public GradeScale.GradeDetail getCodeToGradeDetail(String gradeCode) {
		// The match is on cd_code, ignoring case, and the first match wins. Null means there is no
		// scale, no list, or no match.
		if ((grade_scale != null) && (grade_scale.detail_list != null)) {
			for (GradeScale.GradeDetail detail : grade_scale.detail_list) {
				if (detail.cd_code.equalsIgnoreCase(gradeCode)) {
					return detail;
				}
			}
		}
		return null;
	}

	/** 프리토킹 최대 대화 회수  */
	public int getFreeTalkMaxTurn(String level, String period, int defValue) {
		int freeTalkRangeMax = 0;
		try {
			if (grade_scale != null) {
				// 해당 레벨 단계 가져오기.
				GradeScale.GradeTarget target = grade_scale.getGradeTarget(level, period);
				if (target != null) {
					int countMax = 0;
					// 레벨 단계 내부에 SS가 포함되어있어야 한다.
					for (GradeScale.GradeTarget.GradeCode code : target.code_list) {
						// This is a substring match, so any code containing SS counts.
						if (code != null && code.code.contains("SS")) {
							// SS인 경우 상세 구간 대화구간 가져오기.
							GradeScale.GradeDetail detail = grade_scale.getGradeDetail(code.code);
							if (detail.range_list.length > 0) {
								for (GradeScale.GradeDetail.Range range : detail.range_list) {
									// 구간에 대화회수(count)가 포함된다면 해당 값을 가져온다.
									if (range.type.equalsIgnoreCase("count")) {
										// This keeps the largest start_value, not end_value, of
										// the count ranges across every matching code in the
										// target.
										if (countMax < range.start_value) {
											countMax = range.start_value;
										}
									}
								}
							}
						}
					}
					freeTalkRangeMax = countMax;
				}
			}
		// 예외가 발생하면 기본값을 사용한다.
		}catch (Exception ignored) {}

		// The result is never below defValue. For example, countMax 8 with defValue 10 gives 10,
		// and countMax 12 gives 12. Any exception leaves 0 here, which also falls back to
		// defValue.
		if (freeTalkRangeMax == 0 || freeTalkRangeMax < defValue) {
			freeTalkRangeMax = defValue;
		}

		return freeTalkRangeMax;
	}

	/** 총점수에 대한 등급 스케일들.  */
	public GradeScale.GradeTotal[] getGradeTotaList() {
		if (grade_scale != null) {
			return grade_scale.total_list;
		}

		return null;
	}

	/** 총점수에 대한 등급 스케일. */
	public GradeScale.GradeTotal getTotalAverage(int averageScore) {
		if (grade_scale != null) {
			try {
				// Bounds are inclusive, and the first containing range in list order wins. A null
				// total_list is logged here and again below, then null is returned.
				for (GradeScale.GradeTotal total : grade_scale.total_list) {
					if (averageScore >= GradeScale.GradeTotal.startValueOf(total) && averageScore <= GradeScale.GradeTotal.endValueOf(total)) {
						return total;
					}
				}
			} catch (Exception e) {
				AppLogger.logException(e);
			}

			// This runs only when no range contains the score. A score at or above the A+
			// end_value gives A+, and a score of 0 or less gives F. For example, with A+ ending at
			// 100, a score of 105 gives A+. A score that falls in a gap between ranges still
			// returns null.
			try {
				// 범위에 없는 경우 A+ 의 끝 이상은 A+, 0 이하는 F 로 받는다.
				for (GradeScale.GradeTotal total : grade_scale.total_list) {
					if (total.getLetter().equalsIgnoreCase("A+")) {
						if (averageScore >= GradeScale.GradeTotal.endValueOf(total)) return total;
						continue;
					}
					if (total.getLetter().equalsIgnoreCase("F")) {
						if (averageScore <= 0) return total;
					}
				}
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}
		return null;
	}

	/** 등급 스케일 버전 */
	public String getVersion() {
		// Without a scale this returns "" rather than null.
		return grade_scale != null ? grade_scale.ver : "";
	}

	/** 등급 범위 */
	public class GradeRange {
		public String cd_code;
		public String code;
		public String display_name;
		public String display_name_kor;
		public String is_display;
		public String is_use;
		public String name;
		public int score;
		public int star;
	}

	/** 스마트 스코어 및 등급 스케일 */
	public class GradeScale {

		/**
		 * 등급에 대한 범위. {@link GradeScale.GradeTotal}
		 *
		 * @see GradeScale.GradeTotal#getStart_value()
		 * @see GradeScale.GradeTotal#getEnd_value()
		 * @see GradeScale.GradeTotal#getLetter()
		 */
		public GradeTotal[] total_list;
		/** 등급별 기준 등급들. ex) start_value ~ end_value 0-15, 16-45...{@link GradeDetail}*/
		public GradeDetail[] detail_list;
		/** 등급 스케일 버전. ex) ver: 1.0 */
		public String ver;
		/**
		 * 레벨 및 flow에 따른 SS들.
		 * @see #getGradeTarget(String, String)
		 * {@link GradeTarget}*/
		public GradeTarget[] target_list;

		/** 전체 토탈 점수별 등급 스케일 */
		public class GradeTotal {
			/**  low start score. */
			private int start_value;
			/** hight end score. */
			private int end_value;
			/** letter grade: ex) A+,A,..,WP */
			private String letter;
			/** ex) order:1..31 */
			private String order;

			public int getEnd_value() {
				return end_value;
			}
			public String getLetter() {
				// A null letter is replaced by "" and stored, so the equalsIgnoreCase calls in
				// getTotalAverage always get a string.
				if (letter == null) letter = "";
				return letter;
			}
			public String getOrder() {
				if (order == null) order = "";
				return order;
			}
			public int getStart_value() {
				return start_value;
			}

			public static int startValueOf(GradeTotal total) {
				return total.start_value;
			}

			public static int endValueOf(GradeTotal total) {
				return total.end_value;
			}
		}

		/** 상세 등급 스케일. */
		public class GradeDetail {

			/** T|SS. */
			public String target_code;
			/***  ex) 008001208002001001 */
			public String cd_code;
			/** ex)P0BCP03C01 */
			public String code;
			/** ex) 관심 주제에 대해 50단어 내외 단어만으로 의사소통을 하며, 대화를 이어 나가기 위해 반복된 단어를 사용합니다. */
			public String name;
			/** 50단어 내외 */
			public String display_name;
			/** 단어 */
			public String display_name_kor;
			/**  ex) N|Y  */
			public String is_display;
			/** ex) N|Y  */
			public String is_use;
			/** 범위들.
			 * @see Range
			 * @see #getRange(float) */
			public Range[] range_list;

			/** 해당 범위 반환 */
			public Range getRange(float score) {
				// The score is rounded to a whole number before the inclusive check. For example,
				// 15.5 becomes 16, which falls in 16-45 rather than 0-15.
				float target_score = Math.round(score);
				if (range_list != null && range_list.length > 0) {
					for (Range range : range_list) {
						// 해당 일치값 반환.
						AppLogger.logInfo("점수값. : " + target_score + "range.start_value : " + range.start_value + "range.end_value : " + range.end_value);
						if (target_score >= range.start_value && target_score <= range.end_value) {
							return range;
						}
					}
				}
				AppLogger.logInfo("Null이된 점수값. : " + target_score);
				return null;
			}

			/**
			 * 상세 정보 Range.
			 * {@link GradeDetail#range_list}
			 * */
			public class Range {
				/** 점수타입. */
				public static final String TYPE_SCORE = "score";
				/** 카운트. */
				public static final String TYPE_COUNT = "count";
				/** 정렬:1 */
				public int order;
				/** A+ 등급 */
				public String letter;
				/**  18 or 10*/
				public int score;
				/**  start star | start score : 0 | 6  */
				public int star;
				/** {@link #TYPE_SCORE} | {@link #TYPE_COUNT} */
				public String type;
				/**  시작 구간*/
				public int start_value;
				/** 끝 구간 */
				public int end_value;
			}
		}

		/** 스마트 스코어. 레벨: ex) P0 & period: ex) 18~30 에 대한 SS */
		public class GradeTarget {
			/** level P0... */
			public String level;
			/** period ex) 18~30 */
			public String period;
			/** SS 코드들. {@link GradeCode}*/
			public GradeCode[] code_list;

			/**  SS list.*/
			public class GradeCode {
				/** ex) P0BCS04A10 */
				public String code;
			}
		}

		/** 코드 & 그에 해당하는 구간을 반환한다.<br>
		 * @param code SS|표현력 */
		public GradeDetail getGradeDetail(String code) {
			// This matches either target_code or code, ignoring case and outer spaces. The first
			// match in list order wins.
			if ((detail_list.length > 0)) {
				for (GradeDetail detail : detail_list) {
					if (detail.target_code.toUpperCase().trim().equalsIgnoreCase(code.toUpperCase().trim())
							|| (detail.code != null && detail.code.trim().equalsIgnoreCase(code.trim()))) {
						return detail;
					}
				}
			}
			return  null;
		}

		/** 레벨,단계별 SS */
		public GradeTarget getGradeTarget(String level, String period) {
			if (target_list != null && target_list.length > 0) {
				for (GradeTarget target : target_list) {
					// Both level and period must match, ignoring case and outer spaces. Null means
					// no target matched.
					if ( target.level.toUpperCase().trim().equalsIgnoreCase(level.toUpperCase().trim())
							&& target.period.toUpperCase().trim().equalsIgnoreCase(period.toUpperCase().trim())) {
						return target;
					}
				}
			}
			return null;
		}
	}
}
