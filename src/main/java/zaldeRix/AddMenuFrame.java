package zaldeRix;

// AddMenuFrame:
//
// Analyzer declares a field of this type; nothing creates one.
//
class AddMenuFrame
{
}
