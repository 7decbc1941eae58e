/*
 * Turns plain String arguments into request objects and queues them through
 * VolleyManager.addRequest. Each method builds one request class, passing the caller's
 * ResponseListener to its constructor, fills that object through its fields or setters, calls
 * createRequest, and hands the result to VolleyManager. The methods return nothing and keep no
 * state between calls, so any outcome has to come back through the listener. Some request classes
 * are shared by two methods that fill different sets of fields. One method takes its user id from
 * SpApi instead of from a parameter.
 */
package com.daldanor.tutor.teacher.common.api;

import com.android.volley.Request;
import com.daldanor.tutor.teacher.net.VolleyManager;
import com.daldanor.tutor.teacher.net.base.ImGroupAddUsersReq;
import com.daldanor.tutor.teacher.net.base.ResponseListener;
import com.daldanor.tutor.teacher.net.req.AlumniAddReq;
import com.daldanor.tutor.teacher.net.req.AlumniDetailReq;
import com.daldanor.tutor.teacher.net.req.AlumniMessageReadReq;
import com.daldanor.tutor.teacher.net.req.AlumniMessageUnreadReq;
import com.daldanor.tutor.teacher.net.req.AlumniPraiseReq;
import com.daldanor.tutor.teacher.net.req.AlumniRecommentReq;
import com.daldanor.tutor.teacher.net.req.AlumniReq;
import com.daldanor.tutor.teacher.net.req.AnnouncementReq;
import com.daldanor.tutor.teacher.net.req.BannerListReq;
import com.daldanor.tutor.teacher.net.req.CheckVersionReq;
import com.daldanor.tutor.teacher.net.req.ClassBanliReq;
import com.daldanor.tutor.teacher.net.req.ClassGroupReq;
import com.daldanor.tutor.teacher.net.req.ClassGroupStudentReq;
import com.daldanor.tutor.teacher.net.req.CollectAddReq;
import com.daldanor.tutor.teacher.net.req.CollectAlumniListReq;
import com.daldanor.tutor.teacher.net.req.CollectAnnouncementReq;
import com.daldanor.tutor.teacher.net.req.CollectDelReq;
import com.daldanor.tutor.teacher.net.req.CollectRecommendReadReq;
import com.daldanor.tutor.teacher.net.req.ConsumeDetailReq;
import com.daldanor.tutor.teacher.net.req.ConsumeListReq;
import com.daldanor.tutor.teacher.net.req.DeleteAlumniReq;
import com.daldanor.tutor.teacher.net.req.EvaluteAddReq;
import com.daldanor.tutor.teacher.net.req.EvaluteTypeReq;
import com.daldanor.tutor.teacher.net.req.ExamScoreReq;
import com.daldanor.tutor.teacher.net.req.ExamSendReq;
import com.daldanor.tutor.teacher.net.req.FeedbackReq;
import com.daldanor.tutor.teacher.net.req.FocusGroupStudentReq;
import com.daldanor.tutor.teacher.net.req.FocusReq;
import com.daldanor.tutor.teacher.net.req.HomeMenuListReq;
import com.daldanor.tutor.teacher.net.req.ImGroupCreateReq;
import com.daldanor.tutor.teacher.net.req.ImGroupDelReq;
import com.daldanor.tutor.teacher.net.req.ImGroupDelUserReq;
import com.daldanor.tutor.teacher.net.req.ImGroupMembersListReq;
import com.daldanor.tutor.teacher.net.req.ImGroupReq;
import com.daldanor.tutor.teacher.net.req.ImGroupUpdateNameReq;
import com.daldanor.tutor.teacher.net.req.ImUserFindReq;
import com.daldanor.tutor.teacher.net.req.IsHandlerReq;
import com.daldanor.tutor.teacher.net.req.IsHandlerStudentReq;
import com.daldanor.tutor.teacher.net.req.LeaveDelReq;
import com.daldanor.tutor.teacher.net.req.LeaveHandlerReq;
import com.daldanor.tutor.teacher.net.req.LeaveListReq;
import com.daldanor.tutor.teacher.net.req.LeaveTypeReq;
import com.daldanor.tutor.teacher.net.req.MineAlumniReq;
import com.daldanor.tutor.teacher.net.req.MsgCodeSendReq;
import com.daldanor.tutor.teacher.net.req.NoticeReq;
import com.daldanor.tutor.teacher.net.req.NotifycationCountReq;
import com.daldanor.tutor.teacher.net.req.NotifycationDelReq;
import com.daldanor.tutor.teacher.net.req.NotifycationDetailReq;
import com.daldanor.tutor.teacher.net.req.NotifycationListReq;
import com.daldanor.tutor.teacher.net.req.ParentLeaveAddReq;
import com.daldanor.tutor.teacher.net.req.ParentLoginReq;
import com.daldanor.tutor.teacher.net.req.ParentUpdateInfoReq;
import com.daldanor.tutor.teacher.net.req.ParentUserInfoDetailReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindParentReq;
import com.daldanor.tutor.teacher.net.req.PasswordFindReq;
import com.daldanor.tutor.teacher.net.req.QueryTeacherInfoReq;
import com.daldanor.tutor.teacher.net.req.RecommendReadDetailReq;
import com.daldanor.tutor.teacher.net.req.RecommendReadPraiseReq;
import com.daldanor.tutor.teacher.net.req.RecommendReadReq;
import com.daldanor.tutor.teacher.net.req.RecommentListReq;
import com.daldanor.tutor.teacher.net.req.SchoolAnnouncementDetailReq;
import com.daldanor.tutor.teacher.net.req.SchoolPerformanceListReq;
import com.daldanor.tutor.teacher.net.req.SchoolsReq;
import com.daldanor.tutor.teacher.net.req.ScoreTimesReq;
import com.daldanor.tutor.teacher.net.req.SearchStudentReq;
import com.daldanor.tutor.teacher.net.req.ShielFriendReq;
import com.daldanor.tutor.teacher.net.req.ShieldListReq;
import com.daldanor.tutor.teacher.net.req.SplashReq;
import com.daldanor.tutor.teacher.net.req.StatisticsInfoReq;
import com.daldanor.tutor.teacher.net.req.StudentEvaluateReadReq;
import com.daldanor.tutor.teacher.net.req.StudentPayDetailReq;
import com.daldanor.tutor.teacher.net.req.SubjectScoreReq;

/**
 * Has only static methods and no fields. None of the methods checks its arguments, so null or
 * empty strings reach the request objects unchanged. Every method sets its values before calling
 * createRequest, and a new method should keep that order.
 */
public class HttpApi {

	/**
	 * Only the listener is needed here, so the request is built and queued in one expression, with
	 * no local reference kept.
	 */
	public static void fetchSplash(ResponseListener listener) {
		VolleyManager.addRequest(new SplashReq(listener).createRequest());
	}

	/**
	 * Final parameters here and elsewhere only stop reassignment inside the method. No inner class
	 * captures them, so dropping final would change nothing at run time.
	 */
	public static void deleteAlumni(final String circle_id,
			ResponseListener listener) {
		// Only circle_id is set, so this request names the item to delete and nothing else.
		DeleteAlumniReq req = new DeleteAlumniReq(listener);
		req.circle_id = circle_id;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Carries both the acting user and the target item; the two are adjacent Strings, so swapping
	 * them at a call site would still compile.
	 */
	public static void praiseAlumni(final String userId, final String circleId,
			ResponseListener listener) {
		AlumniPraiseReq req = new AlumniPraiseReq(listener);
		req.userId = userId;
		req.circleId = circleId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Page numbers travel as text. A caller holding an int must convert it first; for example
	 * String.valueOf(2) gives "2". The same holds for every pageNo, page_no and similar argument
	 * in this class.
	 */
	public static void fetchMineAlumni(final String userId,
			final String schoolId, final String pageNo,
			ResponseListener listener) {
		MineAlumniReq req = new MineAlumniReq(listener);
		req.pageNo = pageNo;
		req.schoolId = schoolId;
		req.userId = userId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * photo is a String and is passed through in whatever form the caller supplies; this method
	 * does not read or encode it.
	 */
	public static void addAlumni(final String userId, final String schoolId,
			final String title, final String photo,
			ResponseListener listener) {
		AlumniAddReq req = new AlumniAddReq(listener);
		req.userId=userId;
		req.schoolId=schoolId;
		req.title=title;
		req.photo=photo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Shares AlumniRecommentReq with commentAlumni. This variant also fills replyName and
	 * parentId, which commentAlumni never sets.
	 */
	public static void replyAlumniComment(final String userId,
			final String circleId, final String content,
			final String replyName, final String parentId,
			ResponseListener listener) {
		AlumniRecommentReq req = new AlumniRecommentReq(listener);
		req.userId = userId;
		req.circleId = circleId;
		req.content = content;
		req.replyName = replyName;
		req.parentId = parentId;
		// The literal "1" marks this request as a reply; commentAlumni sends "0" through the same
		// field, and that flag is the only field set to a different value by the two methods.
		req.isReply = "1";
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Parameters come in the order msgId, msgCode, mobile, userType, oldPassword, password, while
	 * the fields are filled in another order. Callers must follow the signature, because six
	 * String arguments in the wrong order still compile.
	 */
	public static void findPassword(final String msgId, final String msgCode,
			final String mobile, final String userType,
			final String oldPassword, final String password,
			ResponseListener listener) {
		// Sets the same six field names as findParentPassword, but on PasswordFindReq instead of
		// PasswordFindParentReq; the request class is the only difference between the two methods.
		PasswordFindReq req = new PasswordFindReq(listener);
		req.mobile = mobile;
		req.msgCode = msgCode;
		req.msgId = msgId;
		req.userType = userType;
		req.oldPassword = oldPassword;
		req.password = password;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * start_time and end_time are passed as text exactly as given; nothing here checks that the
	 * start comes before the end or that either is well formed.
	 */
	public static void addParentLeave(final String leave_type_id,
			final String leave_type, final String user_id,
			final String user_type, final String start_time,
			final String end_time, final String remarks,
			ResponseListener listener) {
		ParentLeaveAddReq req = new ParentLeaveAddReq(listener);
		req.leave_type = leave_type;
		req.leave_type_id = leave_type_id;
		req.remarks = remarks;
		req.start_time = start_time;
		req.end_time = end_time;
		req.user_id = user_id;
		req.user_type = user_type;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Sets ten fields on ParentUpdateInfoReq. bindParentStudent builds the same class but fills
	 * only parentId, studentId and schoolId, so the two calls send different subsets of one
	 * request type.
	 */
	public static void updateParentInfo(final String parentId,
			final String schoolId, final String parentPhoto,
			final String password, final String msgId, final String msgCode,
			final String sex, final String personalSign,
			final String studentId, final String old_password,
			ResponseListener listener) {
		ParentUpdateInfoReq req = new ParentUpdateInfoReq(listener);
		req.parentId = parentId;
		req.schoolId = schoolId;
		req.parentPhoto = parentPhoto;
		req.password = password;
		req.msgId = msgId;
		req.msgCode = msgCode;
		req.sex = sex;
		req.personalSign = personalSign;
		req.studentId = studentId;
		req.old_password = old_password;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Like fetchSplash, it needs nothing but the listener, so the request is created and queued in
	 * one expression.
	 */
	public static void fetchSchools(ResponseListener listener) {
		VolleyManager.addRequest(new SchoolsReq(listener).createRequest());
	}

	/**
	 * Takes a single userCollectId, not the userId and collectId pair that addCollect sends. A
	 * caller must therefore hold the identifier for the stored favourite record, not the
	 * identifier of the collected item.
	 */
	public static void deleteCollect(final String userCollectId,
			ResponseListener listener) {
		CollectDelReq req = new CollectDelReq(listener);
		req.userCollectId = userCollectId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Paged like the other collect lists; the listener is final but, as elsewhere, is only handed
	 * to the constructor.
	 */
	public static void fetchCollectAlumniList(final String userId,
			final String pageNo, final ResponseListener listener) {
		CollectAlumniListReq req = new CollectAlumniListReq(listener);
		req.userId = userId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Builds the same AlumniRecommentReq as replyAlumniComment with isReply "0". replyName and
	 * parentId are left at whatever the request object holds by default.
	 */
	public static void commentAlumni(final String userId,
			final String circleId, final String content,
			ResponseListener listener) {
		AlumniRecommentReq req = new AlumniRecommentReq(listener);
		req.userId = userId;
		req.circleId = circleId;
		req.content = content;
		req.isReply = "0";
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Same shape as fetchMineAlumni plus userType, so the two list calls differ by that one extra
	 * field and by request class.
	 */
	public static void fetchAlumniList(final String userType,
			final String userId, final String schoolId, final String pageNo,
			ResponseListener listener) {
		AlumniReq req = new AlumniReq(listener);
		req.userType = userType;
		req.pageNo = pageNo;
		req.schoolId = schoolId;
		req.userId = userId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Parameter order matches findPassword, so a call can switch between the two methods without
	 * reordering its arguments.
	 */
	public static void findParentPassword(final String msgId,
			final String msgCode, final String mobile, final String userType,
			final String oldPassword, final String password,
			ResponseListener listener) {
		PasswordFindParentReq req = new PasswordFindParentReq(listener);
		req.mobile = mobile;
		req.msgCode = msgCode;
		req.msgId = msgId;
		req.userType = userType;
		req.oldPassword = oldPassword;
		req.password = password;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Marks one message read by its circleMessageId; the list of unread messages comes from
	 * fetchUnreadAlumniMessages.
	 */
	public static void markAlumniMessageRead(final String circleMessageId,
			ResponseListener listener) {
		AlumniMessageReadReq req = new AlumniMessageReadReq(listener);
		req.circleMessageId = circleMessageId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Paged by userId and pageNo, like fetchCollectAlumniList and fetchCollectAnnouncements.
	 */
	public static void fetchCollectRecommendRead(final String userId,
			final String pageNo, final ResponseListener listener) {
		CollectRecommendReadReq req = new CollectRecommendReadReq(listener);
		req.userId = userId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * collectType is passed as given; this method does not restrict which values are sent.
	 */
	public static void addCollect(final String userId, final String collectId,
			final String collectType, final ResponseListener listener) {
		CollectAddReq req = new CollectAddReq(listener);
		req.collectId = collectId;
		req.userId = userId;
		req.collectType = collectType;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * is_message is a String flag, not a boolean, so callers must pass the exact text the request
	 * expects.
	 */
	public static void fetchAlumniDetail(final String user_id,
			final String circle_id, final String user_type,
			final String is_message, final ResponseListener listener) {
		AlumniDetailReq req = new AlumniDetailReq(listener);
		req.circle_id = circle_id;
		req.user_id = user_id;
		req.user_type = user_type;
		req.is_message = is_message;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Returns the class groups for one user; fetchClassGroupStudents then needs a classId from
	 * that result.
	 */
	public static void fetchClassGroup(String userId,
			ResponseListener listener) {
		ClassGroupReq req = new ClassGroupReq(listener);
		req.userId = userId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Paged by user only; no schoolId is sent, unlike fetchAnnouncements.
	 */
	public static void fetchCollectAnnouncements(String userId, String pageNo,
			ResponseListener listener) {
		CollectAnnouncementReq req = new CollectAnnouncementReq(listener);
		req.userId = userId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Unlike fetchCollectRecommendRead, this list also carries schoolId.
	 */
	public static void fetchRecommendRead(String userId, String schoolId,
			String pageNo, ResponseListener listener) {
		RecommendReadReq req = new RecommendReadReq(listener);
		req.userId = userId;
		req.schoolId = schoolId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * userType is set alongside circleId and pageNo, so the same circle can be listed differently
	 * per user type.
	 */
	public static void fetchRecommentList(String userId, String circleId,
			String pageNo, String userType, ResponseListener listener) {
		RecommentListReq req = new RecommentListReq(listener);
		req.userId = userId;
		req.circleId = circleId;
		req.pageNo = pageNo;
		req.userType = userType;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Sends only userId; fetchHandlerStudents adds the isHandle filter and paging.
	 */
	public static void fetchIsHandler(String userId, ResponseListener listener) {
		IsHandlerReq req = new IsHandlerReq(listener);
		req.userId = userId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Detail lookup by noticeId; the same userId and noticeId pair is used by praiseRecommendRead.
	 */
	public static void fetchRecommendReadDetail(String userId, String noticeId,
			ResponseListener listener) {
		RecommendReadDetailReq req = new RecommendReadDetailReq(listener);
		req.userId = userId;
		req.noticeId = noticeId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Same three fields as fetchRecommendRead but on AnnouncementReq.
	 */
	public static void fetchAnnouncements(String userId, String schoolId,
			String pageNo, ResponseListener listener) {
		AnnouncementReq req = new AnnouncementReq(listener);
		req.userId = userId;
		req.schoolId = schoolId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * status filters the list and is passed as text; handleLeave sets the same-named field on its
	 * own request.
	 */
	public static void fetchLeaveList(String userId, String schoolId,
			String status, String pageNo, ResponseListener listener) {
		LeaveListReq req = new LeaveListReq(listener);
		req.userId = userId;
		req.pageNo = pageNo;
		req.schoolId = schoolId;
		req.status = status;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * This request class uses snake_case field names such as school_id, while others use camelCase
	 * such as schoolId. Each assignment must match the field name of its own class.
	 */
	public static void fetchLeaveTypes(final String school_id,
			ResponseListener listener) {
		LeaveTypeReq req = new LeaveTypeReq(listener);
		req.school_id = school_id;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * The constructor call is split over two lines; the listener is still its only argument.
	 */
	public static void fetchSchoolAnnouncementDetail(String userId,
			String noticeId, ResponseListener listener) {
		SchoolAnnouncementDetailReq req = new SchoolAnnouncementDetailReq(
				listener);
		req.userId = userId;
		req.noticeId = noticeId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * isHandle is a String filter passed unchanged; paging follows the usual pageNo text
	 * convention.
	 */
	public static void fetchHandlerStudents(String userId, String isHandle,
			String pageNo, ResponseListener listener) {
		IsHandlerStudentReq req = new IsHandlerStudentReq(listener);
		req.userId = userId;
		req.isHandle = isHandle;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * The evaluation type is sent by name, evaluteTypeName, not by an id. Callers would take that
	 * name from the result of fetchEvaluationTypes.
	 */
	public static void addEvaluation(String teacherId, String studentId,
			String evaluteTypeName, String evaluteContent,
			ResponseListener listener) {
		EvaluteAddReq req = new EvaluteAddReq(listener);
		req.teacherId = teacherId;
		req.studentId = studentId;
		req.evaluteTypeName = evaluteTypeName;
		req.evaluteContent = evaluteContent;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Scoped to a school only; no user is sent.
	 */
	public static void fetchEvaluationTypes(final String schoolId,
			ResponseListener listener) {
		EvaluteTypeReq req = new EvaluteTypeReq(listener);
		req.schoolId = schoolId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Uses the same userId and noticeId pair as fetchRecommendReadDetail.
	 */
	public static void praiseRecommendRead(String userId, String noticeId,
			ResponseListener listener) {
		RecommendReadPraiseReq req = new RecommendReadPraiseReq(listener);
		req.userId = userId;
		req.noticeId = noticeId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * focusUserType is sent together with focusUserId, so the target is named by both id and type.
	 */
	public static void focusUser(String userId, String focusUserId,
			String focusUserType, ResponseListener listener) {
		FocusReq req = new FocusReq(listener);
		req.userId = userId;
		req.focusUserId = focusUserId;
		req.focusUserType = focusUserType;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * studentId is the first parameter, but teacherId is the first field set; callers must follow
	 * the signature's order.
	 */
	public static void sendExam(String studentId, String teacherId,
			String schoolId, String examId, ResponseListener listener) {
		ExamSendReq req = new ExamSendReq(listener);
		req.teacherId = teacherId;
		req.schoolId = schoolId;
		req.examId = examId;
		req.studentId = studentId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Sends only studentId; fetchConsumeList adds paging for the same student.
	 */
	public static void fetchConsumeDetail(String studentId,
			ResponseListener listener) {
		ConsumeDetailReq req = new ConsumeDetailReq(listener);
		req.studentId = studentId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Needs both the user and a classId.
	 */
	public static void fetchClassGroupStudents(String userId, String classId,
			ResponseListener listener) {
		ClassGroupStudentReq req = new ClassGroupStudentReq(listener);
		req.classId = classId;
		req.userId = userId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Uses the same userId, schoolId and pageNo shape as the other paged alumni lists.
	 */
	public static void fetchUnreadAlumniMessages(final String userId,
			String schoolId, String pageNo, final ResponseListener listener) {
		AlumniMessageUnreadReq req = new AlumniMessageUnreadReq(listener);
		req.userId = userId;
		req.schoolId = schoolId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * mobile comes first in the signature, but the request also carries userId, userType and
	 * schoolId.
	 */
	public static void sendMsgCode(String mobile, String userId,
			String userType, String schoolId, ResponseListener listener) {
		MsgCodeSendReq req = new MsgCodeSendReq(listener);
		req.userId = userId;
		req.mobile = mobile;
		req.userType = userType;
		req.schoolId = schoolId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Keyed by student only, like fetchConsumeDetail.
	 */
	public static void fetchScoreTimes(String studentId,
			ResponseListener listener) {
		ScoreTimesReq req = new ScoreTimesReq(listener);
		req.studentId = studentId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Paged list keyed by userId.
	 */
	public static void fetchFocusGroupStudents(String userId, String pageNo,
			ResponseListener listener) {
		FocusGroupStudentReq req = new FocusGroupStudentReq(listener);
		req.userId = userId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * status is sent as given; this method does not limit it to particular values.
	 */
	public static void handleLeave(final String teacherId, final String leaveId,
			final String status, ResponseListener listener) {
		LeaveHandlerReq req = new LeaveHandlerReq(listener);
		req.leaveId = leaveId;
		req.teacherId = teacherId;
		req.status = status;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Field names are used as spelled on FeedbackReq: usertype is all lower case here, unlike the
	 * userType fields on other requests, and contenxt holds the message text.
	 */
	public static void sendFeedback(String userId, String usertype,
			String contenxt, String mobile, ResponseListener listener) {
		FeedbackReq req = new FeedbackReq(listener);
		req.userId = userId;
		req.usertype = usertype;
		req.mobile = mobile;
		req.contenxt = contenxt;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * The only input is classId; no user is sent.
	 */
	public static void fetchStatisticsInfo(final String classId,
			final ResponseListener listener) {
		StatisticsInfoReq req = new StatisticsInfoReq(listener);
		req.classId = classId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * key is passed alongside userId unchanged.
	 */
	public static void fetchImGroup(final String userId, String key,
			final ResponseListener listener) {
		ImGroupReq req = new ImGroupReq(listener);
		req.userId = userId;
		req.key = key;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * isLiemit is a String flag copied as given, next to the subject name.
	 */
	public static void fetchSubjectScore(String studentId, String subject,
			String isLiemit, ResponseListener listener) {
		SubjectScoreReq req = new SubjectScoreReq(listener);
		req.studentId = studentId;
		req.subject = subject;
		req.isLiemit = isLiemit;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * 创建群组
	 */
	public static void createImGroup(String groupName, String owner,
			String schoolId, String groupUser, final ResponseListener listener) {
		// All members travel in the single String groupUser, so the caller builds that string
		// before the call.
		ImGroupCreateReq req = new ImGroupCreateReq(listener);
		req.groupName = groupName;
		req.owner = owner;
		req.groupUser = groupUser;
		req.schoolId = schoolId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchClassBanli(String teacherId,
			final ResponseListener listener) {
		// Keyed by teacherId alone.
		ClassBanliReq req = new ClassBanliReq(listener);
		req.teacherId = teacherId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchConsumeList(String studentId, String pageNo,
			ResponseListener listener) {
		// Paged list for one student.
		ConsumeListReq req = new ConsumeListReq(listener);
		req.studentId = studentId;
		req.pageNo = pageNo;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void shieldFriend(String userId, String shieldUserId,
			String shieldUserType, ResponseListener listener) {
		// Mirrors focusUser: the target is named by both shieldUserId and shieldUserType.
		ShielFriendReq req = new ShielFriendReq(listener);
		req.userId = userId;
		req.shieldUserId = shieldUserId;
		req.shieldUserType = shieldUserType;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void loginParent(String account, String password,
			String schoolId, String registration_id,
			ResponseListener listener) {
		// registration_id is sent with the credentials on the same login request.
		ParentLoginReq req = new ParentLoginReq(listener);
		req.account = account;
		req.password = password;
		req.schoolId = schoolId;
		req.registration_id = registration_id;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchBanners(String schoolId, ResponseListener listener) {
		// Keyed only by schoolId.
		BannerListReq req = new BannerListReq(listener);
		req.schoolId = schoolId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchExamScore(String studentId, String examId,
			ResponseListener listener) {
		// Needs both studentId and examId.
		ExamScoreReq req = new ExamScoreReq(listener);
		req.studentId = studentId;
		req.examId = examId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void searchStudent(String studentName, String userId,
			String userType, ResponseListener listener) {
		// studentName is the search text and is sent unchanged, so an empty name is sent as an
		// empty string.
		SearchStudentReq req = new SearchStudentReq(listener);
		req.studentName = studentName;
		req.userId = userId;
		req.userType = userType;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void checkVersion(String client, ResponseListener listener) {
		// client is the single field sent.
		CheckVersionReq req = new CheckVersionReq(listener);
		req.client = client;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * groupName comes before groupId here, while addImGroupUsers and deleteImGroup take groupId
	 * first. Both are Strings, so a swapped call still compiles.
	 */
	public static void updateImGroupName(String groupName, String groupId,
			ResponseListener listener) {
		ImGroupUpdateNameReq req = new ImGroupUpdateNameReq(listener);
		req.groupId = groupId;
		req.groupName = groupName;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void bindParentStudent(String parentId, String schoolId,
			String studentId, final ResponseListener listener) {
		// Reuses ParentUpdateInfoReq but sets only three of the fields that updateParentInfo
		// fills. The other fields stay at the request object's defaults.
		ParentUpdateInfoReq req = new ParentUpdateInfoReq(listener);
		req.parentId = parentId;
		req.studentId = studentId;
		req.schoolId = schoolId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void deleteLeave(String leaveId, final ResponseListener listener) {
		// Deletes a leave entry by leaveId only.
		LeaveDelReq req =  new LeaveDelReq(listener);
		req.leaveId = leaveId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void addImGroupUsers(String groupId,String userName, ResponseListener listener) {
		// ImGroupAddUsersReq comes from the net.base package rather than net.req, but it is used
		// in the same build and queue pattern.
		ImGroupAddUsersReq req =  new ImGroupAddUsersReq(listener);
		req.groupId = groupId;
		req.userName = userName;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchSchoolPerformanceList(String pageNo,String schoolId,String studentId, ResponseListener listener) {
		// pageNo is the first parameter here, unlike most paged methods, where it comes after the
		// ids.
		SchoolPerformanceListReq req = new SchoolPerformanceListReq(listener);
		req.pageNo = pageNo;
		req.schoolId = schoolId;
		req.studentId = studentId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchImGroupMembers(String groupId, ResponseListener listener) {
		// Member list keyed by groupId only.
		ImGroupMembersListReq req = new ImGroupMembersListReq(listener);
		req.groupId = groupId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void removeImGroupUsers(String userNames, String groupId, ResponseListener listener) {
		// userNames comes before groupId, the reverse of addImGroupUsers; one String carries all
		// the names to remove.
		ImGroupDelUserReq req = new ImGroupDelUserReq(listener);
		req.userNames = userNames;
		req.groupId = groupId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchNotifications(String user_id, String school_id, String page_no, ResponseListener listener) {
		// Uses snake_case fields, page_no among them, matching NotifycationListReq.
		NotifycationListReq req = new NotifycationListReq(listener);
		req.user_id = user_id;
		req.school_id = school_id;
		req.page_no = page_no;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void deleteImGroup(String groupId, ResponseListener listener) {
		// Removes a whole group by groupId.
		ImGroupDelReq req = new ImGroupDelReq(listener);
		req.groupId = groupId;
		VolleyManager.addRequest(req.createRequest());
	}

	/**
	 * Only im_account and accountType come from the caller. userType and userId are set inside the
	 * method, so a caller cannot override them.
	 */
	public static void findImUser(String im_account, String accountType, ResponseListener listener) {
		ImUserFindReq req = new ImUserFindReq(listener);
		req.im_account = im_account;
		req.accountType = accountType;
		// userType is always the literal "1" for this lookup.
		req.userType = "1";
		// Concatenating with "" turns whatever SpApi.getStudentId returns into a String; for
		// example, a stored value of 42 becomes "42".
		req.userId = ""+SpApi.getStudentId();
		VolleyManager.addRequest(req.createRequest());
	}

	public static void markStudentEvaluateRead(String userId,String userType,
			String evaluateId, ResponseListener listener) {
		// This request is filled through setters instead of public fields. The parameters arrive
		// as userId, userType, evaluateId, but evaluateId is set first.
		StudentEvaluateReadReq req = new StudentEvaluateReadReq(listener);
		req.setEvaluate_id(evaluateId);
		req.setUser_id(userId);
		req.setUser_type(userType);
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchShieldList(String userId, ResponseListener listener) {
		ShieldListReq req = new ShieldListReq(listener);
		req.userId = userId;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchParentUserInfoDetail(String parentId, final String schoolId, final ResponseListener listener) {
		ParentUserInfoDetailReq req = new ParentUserInfoDetailReq(listener);
		req.parentId = parentId;
		req.schoolId = schoolId;
		// The Request is kept in a local variable so its cache flag can be changed before
		// queueing; the other methods pass createRequest's result straight to VolleyManager.
		Request request = req.createRequest();
		// With setShouldCache(false), Volley neither stores this response in its cache nor answers
		// from a cached copy. Each call therefore goes to the network.
		request.setShouldCache(false);
		VolleyManager.addRequest(request);

	}

	/**
	 * The signature order is schoolId, userType, userId, the same as fetchStudentPayDetail. The
	 * setters are called in a different order, so callers must follow the signature.
	 */
	public static void fetchHomeMenuList(String schoolId, String userType,
			String userId, ResponseListener listener) {
		HomeMenuListReq req = new HomeMenuListReq(listener);
		req.setUser_id(userId);
		req.setSchool_id(schoolId);
		req.setUser_type(userType);
		VolleyManager.addRequest(req.createRequest());
	}
	
	public static void fetchNotices(String school_id, ResponseListener listener) {
		// Keyed by school_id only.
		NoticeReq req = new NoticeReq(listener);
		req.school_id = school_id;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void queryTeacherInfo(String userId, String studentName, ResponseListener listener) {
		// Sends userId with a studentName query.
		QueryTeacherInfoReq req = new QueryTeacherInfoReq(listener);
		req.userId = userId;
		req.studentName = studentName;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchStudentPayDetail(String schoolId,
			String userType, String userId, ResponseListener listener) {
		// Same setter trio and parameter order as fetchHomeMenuList, on a different request class.
		StudentPayDetailReq req = new StudentPayDetailReq(listener);
		req.setUser_id(userId);
		req.setSchool_id(schoolId);
		req.setUser_type(userType);
		VolleyManager.addRequest(req.createRequest());
	}

	public static void deleteNotification(String id, ResponseListener listener) {
		NotifycationDelReq req = new NotifycationDelReq(listener);
		// Deletes one notification by id; no user is sent.
		req.id = id;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchNotificationDetail(
			String user_id,
			String id, ResponseListener listener) {
		// id names the notification and user_id the reader.
		NotifycationDetailReq req = new NotifycationDetailReq(listener);
		req.id = id;
		req.user_id = user_id;
		VolleyManager.addRequest(req.createRequest());
	}

	public static void fetchNotificationCount(String user_id, String school_id, ResponseListener listener) {
		// Sends the same user_id and school_id as fetchNotifications, without paging.
		NotifycationCountReq req = new NotifycationCountReq(listener);
		req.user_id = user_id;
		req.school_id = school_id;
		VolleyManager.addRequest(req.createRequest());
	}
}
