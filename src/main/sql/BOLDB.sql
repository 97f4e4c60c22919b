-- A small sample that stands in for the full Bible database (README). The build runs it through
-- sqlite3 and splits the file into the assets BOLDB.001 .. BOLDB.036 that DBAdapter joins.
-- Column order matters: the code reads several of these tables by position.
PRAGMA user_version = 10;

CREATE TABLE Verses (_id INTEGER PRIMARY KEY, BookID INTEGER, ChapterNumber INTEGER, ChapterID INTEGER,
	VerseNumber INTEGER, VerseText TEXT, SearchVerses TEXT);
CREATE TABLE AVD_Verses (_id INTEGER PRIMARY KEY, BookID INTEGER, ChapterNumber INTEGER, ChapterID INTEGER,
	VerseNumber INTEGER, VerseText TEXT, SearchVerses TEXT);
CREATE TABLE Verses_NIV (_id INTEGER PRIMARY KEY, BookID INTEGER, ChapterNumber INTEGER, ChapterID INTEGER,
	VerseNumber INTEGER, Verses TEXT);
CREATE TABLE Chapters (_id INTEGER PRIMARY KEY, BookID INTEGER, ChapterNumber INTEGER, VerseCount INTEGER,
	Highlighted TEXT DEFAULT 'false', ChapterID INTEGER, Commented TEXT DEFAULT 'false');
CREATE TABLE Chapters_NIV (_id INTEGER PRIMARY KEY, BookID INTEGER, ChapterNumber INTEGER, VerseCount INTEGER,
	Highlighted TEXT DEFAULT 'false', ChapterID INTEGER, Commented TEXT DEFAULT 'false');
CREATE TABLE AVD_Chapters (_id INTEGER PRIMARY KEY, BookID INTEGER, ChapterNumber INTEGER, VerseCount INTEGER,
	Highlighted TEXT DEFAULT 'false', Commented TEXT DEFAULT 'false');
CREATE TABLE DailyVerses (DayID INTEGER PRIMARY KEY, BookID INTEGER, ChapterNumber INTEGER, VerseNumber INTEGER,
	VerseText TEXT);
CREATE TABLE ReadingPlan (DayNum INTEGER PRIMARY KEY, OTBookID INTEGER, OTFrom INTEGER, OTTo INTEGER,
	NTBookID INTEGER, NTFrom INTEGER, NTTo INTEGER, OtherBookID INTEGER, OtherFrom INTEGER, OtherTo INTEGER);
CREATE TABLE ReadingPlanStatus (DayNumber INTEGER PRIMARY KEY, OTRead TEXT, NTRead TEXT, OtherRead TEXT,
	AllRead TEXT);
CREATE TABLE Bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, BookmarkHeader TEXT, BookmarkText TEXT,
	Translation TEXT);
CREATE TABLE FavVerses (_id INTEGER PRIMARY KEY AUTOINCREMENT, VerseHeader TEXT, VerseText TEXT, Translation TEXT);
CREATE TABLE UserNotes (_id INTEGER PRIMARY KEY AUTOINCREMENT, NoteTitle TEXT, NoteText TEXT);
CREATE TABLE Highlights (_id INTEGER PRIMARY KEY AUTOINCREMENT, ChapterID INTEGER, StartSelection INTEGER,
	EndSelection INTEGER, Color TEXT, Translation TEXT, SelectionText TEXT, OldChapterFormat TEXT DEFAULT '0');
CREATE TABLE Comments (CommentID INTEGER PRIMARY KEY AUTOINCREMENT, ChapterID INTEGER, VerseNumber INTEGER,
	Comment TEXT, Translation TEXT);

-- 360 verses: Genesis, Exodus, Matthew and Mark (books 1, 2, 40, 41), three chapters of 30 verses
-- each, numbered in canonical order; chapter ids run 1..12.
CREATE TEMP TABLE v AS
	WITH RECURSIVE n(x) AS (SELECT 0 UNION ALL SELECT x + 1 FROM n WHERE x < 359)
	SELECT x + 1 AS id, CASE x / 90 WHEN 0 THEN 1 WHEN 1 THEN 2 WHEN 2 THEN 40 ELSE 41 END AS book,
		(x % 90) / 30 + 1 AS chapter, x / 30 + 1 AS chapterID, x % 30 + 1 AS verse FROM n;

INSERT INTO Verses (_id, BookID, ChapterNumber, ChapterID, VerseNumber, VerseText)
	SELECT id, book, chapter, chapterID, verse, 'نص تجريبي من كتاب الحياة، الآية ' || verse || ' من الإصحاح '
		|| chapter || CASE WHEN book < 40 THEN ' عن الأرض' ELSE ' عن الإيمان' END FROM v;
INSERT INTO AVD_Verses (_id, BookID, ChapterNumber, ChapterID, VerseNumber, VerseText)
	SELECT id, book, chapter, chapterID, verse, 'نص تجريبي من ترجمة الفانديك، الآية ' || verse || ' من الإصحاح '
		|| chapter || CASE WHEN book < 40 THEN ' عن الأرض' ELSE ' عن الإيمان' END FROM v;
-- SearchVerses is the text with the alef forms folded to a plain alef, as the search folds its query
UPDATE Verses SET SearchVerses = replace(replace(replace(VerseText, 'أ', 'ا'), 'إ', 'ا'), 'آ', 'ا');
UPDATE AVD_Verses SET SearchVerses = replace(replace(replace(VerseText, 'أ', 'ا'), 'إ', 'ا'), 'آ', 'ا');
INSERT INTO Verses_NIV SELECT id, book, chapter, chapterID, verse, 'Sample NIV text, verse ' || verse
	|| ' of chapter ' || chapter || CASE WHEN book < 40 THEN ' about the earth' ELSE ' about faith' END FROM v;

INSERT INTO Chapters SELECT DISTINCT chapterID, book, chapter, 30, 'false', chapterID, 'false' FROM v;
INSERT INTO Chapters_NIV SELECT * FROM Chapters;
INSERT INTO AVD_Chapters SELECT DISTINCT chapterID, book, chapter, 30, 'false', 'false' FROM v;

-- Plan day d reads two OT verses, two NT verses and three other verses, running on through the
-- sample and starting it again when it ends.
INSERT INTO ReadingPlan
	WITH RECURSIVE d(x) AS (SELECT 0 UNION ALL SELECT x + 1 FROM d WHERE x < 364),
	r(day, ot, nt, other) AS (SELECT x + 1, x * 2 % 180 + 1, x * 2 % 180 + 181, x * 3 % 180 + 1 FROM d)
	SELECT day, CASE WHEN ot <= 90 THEN 1 ELSE 2 END, ot, ot + 1, CASE WHEN nt <= 270 THEN 40 ELSE 41 END, nt,
		nt + 1, CASE WHEN other <= 90 THEN 1 ELSE 2 END, other, other + 2 FROM r;
INSERT INTO ReadingPlanStatus SELECT DayNum, 'false', 'false', 'false', 'false' FROM ReadingPlan;

INSERT INTO DailyVerses
	WITH RECURSIVE d(x) AS (SELECT 0 UNION ALL SELECT x + 1 FROM d WHERE x < 390)
	SELECT x + 1, BookID, ChapterNumber, VerseNumber, VerseText FROM d JOIN Verses ON _id = x % 360 + 1;
