/*
 * Request payload that carries lesson identifiers plus a list of per-problem form descriptions,
 * each one a StudyFormInfo. The outer fields are public and set once by the constructor. The
 * nested entries keep their fields private and fix their JSON keys with Gson's SerializedName, so
 * renaming those Java fields leaves the keys unchanged. StudyFormInfo is read only through getters
 * and has no setters.
 */
package com.wellatro.cms.thinkingmeme.gateway.request;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * 전송할 사고력 학습 데이터를 생성해서 보냅니다.<br>
 */
public class RequestContentFormSend 
{
	public 		String 							app_type;
	public 		String 							g_seq;
	public 		String 							com_div;
	public 		String 							sem_id;
	public 		String 							top_cors_id;
	public 		String 							level_code;
	/**
	 * Starts as an empty list, so this field is never null after construction.
	 */
	public 		ArrayList<StudyFormInfo>		form_info = new ArrayList<>();
	
	/**
	 * Parameter order differs from field order: g_seq and com_div follow level_code, and all are
	 * Strings, so a swapped call still compiles.
	 */
	public RequestContentFormSend(
			String 							app_type,
			String 							sem_id,
			String 							top_cors_id,
			String 							level_code,
			String 							g_seq,
			String 							com_div,
			ArrayList<StudyFormInfo>		form_info)
	{
		this.app_type = app_type;
		this.sem_id = sem_id;
		this.top_cors_id = top_cors_id;
		this.level_code = level_code;
		this.g_seq = g_seq;
		this.com_div = com_div;
		// A null argument keeps the empty default list. A non-null list is stored by reference, so
		// the caller's later changes to it show up here.
		if ( form_info != null ) {
			this.form_info = form_info;
		}
	}


	public static class StudyFormInfo
	{
		/**
		 * Every value, counts such as tip_count and sub_problem_cnt included, is a String, so Gson
		 * writes it as a JSON string, for example "3" rather than 3.
		 */
		@SerializedName(value= "problem_number")
		private 	String		 					problem_number;

		public String getProblem_number() {
			return problem_number;
		}

		@SerializedName(value= "category")
		private 	String		 					category;
		@SerializedName(value= "q_type")
		private 	String		 					q_type;

		@SerializedName(value= "tip_count")
		private 	String		 					tip_count;

		@SerializedName(value= "sub_problem_cnt")
		private 	String		 					sub_problem_cnt;

		public String getTip_count() {
			return tip_count;
		}

		public String getSub_problem_cnt() {
			return sub_problem_cnt;
		}

		@SerializedName(value= "is_double_side_page")
		private 	String		 					is_double_side_page;

		public String getIs_double_side_page() {
			return is_double_side_page;
		}


		public String getCom_id() {
			return com_id;
		}

		@SerializedName(value= "com_id")
		private 	String		 					com_id;

		public String getCategory() {
			return category;
		}

		public String getQ_type() {
			return q_type;
		}

		/**
		 * Argument order (problem_number, category, sub_problem_cnt, is_double_side_page, com_id,
		 * tip_count, q_type) is not the field order. With Gson's default settings, a null argument
		 * drops that key from the JSON.
		 */
		public StudyFormInfo(
				String		 					problem_number,
				String		 					category,				// 구분
				String		 					sub_problem_cnt,		// 풀이항목 문제 갯수
				String		 					is_double_side_page,	// 양면지 여부
				String		 					com_id,
				String		 					tip_count,
				String		 					q_type)					// 풀이방법
		{

			this.problem_number = problem_number;
			this.category = category;
			this.sub_problem_cnt = sub_problem_cnt;
			this.is_double_side_page = is_double_side_page;
			this.com_id = com_id;
			this.tip_count = tip_count;
			this.q_type = q_type;
		}
	}
}
