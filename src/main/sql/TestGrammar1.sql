-- The bundled database. The build makes assets/TestGrammar1.sqlite from this file and zips it
-- into assets/TestGrammar.zip. Column positions matter: DBHelper reads them by index.

-- Words. type: 1 not learned, 0 learned, 2 passed. content is the meaning as HTML; read is the
-- phonetic spelling.
CREATE TABLE word (_id INTEGER PRIMARY KEY, sword TEXT, content TEXT, type INTEGER, read TEXT);
INSERT INTO word VALUES (1, 'apple', '<b>noun</b> सेब<br><i>She eats an apple.</i>', 1, 'ˈæp.əl');
INSERT INTO word VALUES (2, 'arrive', '<b>verb</b> पहुँचना<br><i>We arrive at noon.</i>', 1, 'əˈraɪv');
INSERT INTO word VALUES (3, 'answer', '<b>noun</b> उत्तर<br><i>I know the answer.</i>', 0, 'ˈɑːn.sər');
INSERT INTO word VALUES (4, 'begin', '<b>verb</b> शुरू करना<br><i>Let us begin.</i>', 1, 'bɪˈɡɪn');
INSERT INTO word VALUES (5, 'bread', '<b>noun</b> रोटी<br><i>He buys bread.</i>', 0, 'bred');
INSERT INTO word VALUES (6, 'brave', '<b>adjective</b> बहादुर<br><i>A brave soldier.</i>', 1, 'breɪv');
INSERT INTO word VALUES (7, 'careful', '<b>adjective</b> सावधान<br><i>Be careful.</i>', 1, 'ˈkeə.fəl');
INSERT INTO word VALUES (8, 'city', '<b>noun</b> शहर<br><i>Delhi is a big city.</i>', 0, 'ˈsɪt.i');
INSERT INTO word VALUES (9, 'clean', '<b>verb</b> साफ़ करना<br><i>Clean the room.</i>', 1, 'kliːn');
INSERT INTO word VALUES (10, 'dance', '<b>verb</b> नाचना<br><i>They dance well.</i>', 1, 'dɑːns');
INSERT INTO word VALUES (11, 'dream', '<b>noun</b> सपना<br><i>I had a dream.</i>', 2, 'driːm');
INSERT INTO word VALUES (12, 'early', '<b>adverb</b> जल्दी<br><i>He gets up early.</i>', 1, 'ˈɜː.li');
INSERT INTO word VALUES (13, 'easy', '<b>adjective</b> आसान<br><i>The test was easy.</i>', 2, 'ˈiː.zi');
INSERT INTO word VALUES (14, 'enjoy', '<b>verb</b> आनंद लेना<br><i>Enjoy the film.</i>', 1, 'ɪnˈdʒɔɪ');
INSERT INTO word VALUES (15, 'friend', '<b>noun</b> दोस्त<br><i>She is my friend.</i>', 1, 'frend');

-- Practice questions. r1 to r3 are the options and s1 to s3 mark the right one with 1; type 1
-- marks a question; category is the lesson. content holds the question text, which the app
-- keeps hidden (SimpleCrypto), so it is left empty here.
CREATE TABLE test (_id INTEGER PRIMARY KEY, content TEXT, r1 TEXT, r2 TEXT, r3 TEXT, type INTEGER,
    category INTEGER, note TEXT, s1 INTEGER, s2 INTEGER, s3 INTEGER);
INSERT INTO test VALUES (1, '', 'go', 'goes', 'going', 0, 1, NULL, 0, 1, 0);
INSERT INTO test VALUES (2, '', 'is', 'are', 'am', 0, 1, NULL, 1, 0, 0);
INSERT INTO test VALUES (3, '', 'a', 'an', 'the', 0, 1, NULL, 0, 1, 0);
INSERT INTO test VALUES (4, '', 'went', 'go', 'gone', 0, 1, NULL, 1, 0, 0);
INSERT INTO test VALUES (5, '', 'child', 'childs', 'children', 0, 1, NULL, 0, 0, 1);
INSERT INTO test VALUES (6, '', 'in', 'on', 'at', 0, 1, NULL, 0, 0, 1);
INSERT INTO test VALUES (7, '', 'has', 'have', 'having', 0, 1, NULL, 1, 0, 0);
INSERT INTO test VALUES (8, '', 'bigger', 'biggest', 'big', 0, 1, NULL, 1, 0, 0);
INSERT INTO test VALUES (9, '', 'was', 'were', 'be', 0, 1, NULL, 0, 1, 0);
INSERT INTO test VALUES (10, '', 'does', 'do', 'doing', 0, 1, NULL, 0, 1, 0);
INSERT INTO test VALUES (11, '', 'much', 'many', 'more', 0, 2, NULL, 0, 1, 0);
INSERT INTO test VALUES (12, '', 'since', 'for', 'from', 0, 2, NULL, 1, 0, 0);
INSERT INTO test VALUES (13, '', 'writes', 'wrote', 'written', 0, 2, NULL, 0, 0, 1);
INSERT INTO test VALUES (14, '', 'who', 'which', 'whose', 0, 2, NULL, 0, 1, 0);
INSERT INTO test VALUES (15, '', 'will', 'would', 'shall', 0, 2, NULL, 1, 0, 0);
INSERT INTO test VALUES (16, '', 'under', 'between', 'among', 0, 2, NULL, 0, 1, 0);
INSERT INTO test VALUES (17, '', 'quick', 'quickly', 'quicker', 0, 2, NULL, 0, 1, 0);
INSERT INTO test VALUES (18, '', 'mine', 'my', 'me', 0, 2, NULL, 1, 0, 0);
INSERT INTO test VALUES (19, '', 'to', 'too', 'two', 0, 2, NULL, 0, 0, 1);
INSERT INTO test VALUES (20, '', 'been', 'being', 'be', 0, 2, NULL, 1, 0, 0);

-- Practice lessons with the best score in percent.
CREATE TABLE category (_id INTEGER PRIMARY KEY, cate INTEGER, percent REAL DEFAULT 0);
INSERT INTO category VALUES (1, 1, 0);
INSERT INTO category VALUES (2, 2, 0);

-- Grammar book topics; a topic's _id is the cate of its pages.
CREATE TABLE grammar_category (_id INTEGER PRIMARY KEY, title TEXT, cate INTEGER);
INSERT INTO grammar_category VALUES (1, 'Nouns (संज्ञा)', 1);
INSERT INTO grammar_category VALUES (2, 'Present tense (वर्तमान काल)', 2);
INSERT INTO grammar_category VALUES (3, 'Articles (a, an, the)', 3);

CREATE TABLE grammar_details (_id INTEGER PRIMARY KEY, cate INTEGER, title TEXT, url TEXT);
INSERT INTO grammar_details VALUES (1, 1, 'What is a noun', 'file:///android_asset/grammar/noun_1.html');
INSERT INTO grammar_details VALUES (2, 1, 'Plural nouns', 'file:///android_asset/grammar/noun_2.html');
INSERT INTO grammar_details VALUES (3, 2, 'Present simple', 'file:///android_asset/grammar/tense_1.html');
INSERT INTO grammar_details VALUES (4, 2, 'Present continuous', 'file:///android_asset/grammar/tense_2.html');
INSERT INTO grammar_details VALUES (5, 3, 'A and an', 'file:///android_asset/grammar/article_1.html');
INSERT INTO grammar_details VALUES (6, 3, 'The', 'file:///android_asset/grammar/article_2.html');
